/*
 * Shows recharge amounts as a selectable list in which each row's background follows the item's
 * select flag. selectPosition and clearSelection rewrite that flag on every item and then redraw
 * the whole list.
 */
package com.quamedex.modulepay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.modulepay.R
import com.quamedex.modulepay.vo.RechargeItemVO

class RechargeMoneyAdapter(layoutResId: Int, data: ArrayList<RechargeItemVO>?) :
    BaseQuickAdapter<RechargeItemVO, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: RechargeItemVO) {
        helper.setText(R.id.tv_money, "¥" + item.pay_money)
        // The background comes from the item's flag rather than the view, so recycled rows always
        // show the current state.
        if (item.select) {
            helper.setBackgroundResource(R.id.ll_bg, R.drawable.img_recharge_item_select_bg)
        } else {
            helper.setBackgroundResource(R.id.ll_bg, R.drawable.img_recharge_item_normal_bg)
        }
    }

    /**
     * @param position 选中的充值方式的下标
     */
    fun selectPosition(position: Int) {
        // Exactly one item ends up selected when position is in range. An out-of-range position
        // leaves every item unselected.
        data.forEachIndexed { index, rechargeBean ->
            rechargeBean.select = index == position
        }
        notifyDataSetChanged()
    }

    fun clearSelection() {
        data.forEach {
            it.select = false
        }
        notifyDataSetChanged()
    }


}
