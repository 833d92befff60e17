/*
 * Shows a shop's red packets with the amount, the validity in days, a spending threshold, and a
 * claim button whose text and style depend on whether the packet was already received.
 */
package com.quamedex.moduleshop.adpter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.moduleshop.R
import com.quamedex.moduleshop.vo.RedRackageBean

class ShopDetailRedPackageAdapter(layoutResId: Int) :
    BaseQuickAdapter<RedRackageBean, BaseViewHolder>(layoutResId) {
    init {
        // Registers tv_get so that taps on the claim button reach the adapter's child-click
        // listener.
        addChildClickViewIds(R.id.tv_get)
    }

    override fun convert(helper: BaseViewHolder, item: RedRackageBean) {
        helper.setText(R.id.tv_money, "" + item.money).setText(
            R.id.tv_indate, "有效期" + item.day + "天"
        )
        // A limit of 50 reads "满50元可用", meaning usable from 50 yuan; a limit of zero or below
        // shows the no-threshold label instead.
        if (item.limit > 0) {
            helper.setText(R.id.tv_limit, "满" + item.limit + "元可用")
        } else {
            helper.setText(R.id.tv_limit, "无门槛红包")
        }
        val view = helper.getView<TextView>(R.id.tv_get)
        // Unclaimed packets get white text on a red gradient. Received packets get gray text on a
        // light background.
        if (!item.received) {
            view.text = "领取"
            view.setTextColor(context.resources.getColor(R.color.white))
            view.background = context.resources.getDrawable(R.drawable.button_gradient_ff5f4f_ff1d38_15dp_bg)
        } else {
            view.text = "已领取"
            view.setTextColor(context.resources.getColor(R.color.color_df_gray_level1))
            view.background = context.resources.getDrawable(R.drawable.bg_f6f6f6_14dp)
        }
    }
}
