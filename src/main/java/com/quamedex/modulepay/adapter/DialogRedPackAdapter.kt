/*
 * Binds each red-packet item to a dialog list row. The row shows the packet amount, the minimum
 * order amount, the packet count and how long the packet stays valid.
 */
package com.quamedex.modulepay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.modulepay.R
import com.quamedex.modulepay.vo.RechargeHbItemVO

class DialogRedPackAdapter(layoutResId: Int, data: ArrayList<RechargeHbItemVO>) :
    BaseQuickAdapter<RechargeHbItemVO, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: RechargeHbItemVO) {
        helper.setText(R.id.tv_red_packet_money, item.money.toString())
            .setText(R.id.tv_rent_free, "满${item.order_money}元可用")
            .setText(R.id.tv_red_packet_num, item.hb_count.toString())
        // end_time is read as hours. Values above 24 are divided by 24 and shown as days, while 24
        // or less is shown as hours.
        if (item.end_time > 24) {
            helper.setText(R.id.tv_red_packet_endtime, "有效期${item.end_time / 24}天")
        } else {
            helper.setText(R.id.tv_red_packet_endtime, "有效期${item.end_time}小时")
        }

    }
}
