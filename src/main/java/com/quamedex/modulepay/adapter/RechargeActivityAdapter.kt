/*
 * Binds each recharge promotion to a row as one sentence giving the amount to pay and the
 * red-packet amount given.
 */
package com.quamedex.modulepay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.modulepay.R
import com.quamedex.modulepay.vo.RechargeActivityVO

class RechargeActivityAdapter(layoutResId: Int, data: ArrayList<RechargeActivityVO>) :
    BaseQuickAdapter<RechargeActivityVO, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: RechargeActivityVO) {
        // Both amounts are inserted in their plain string form, without formatting.
        helper.setText(R.id.tv_activity_content, "充${item.pay_money}元送${item.give_money}元红包")
    }
}
