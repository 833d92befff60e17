/*
 * Binds shop red packets to list rows that support load-more paging. Each row shows the shop name
 * and logo, and either a receive button or a received icon. The amount is shown to two decimals
 * with a larger integer part, followed by the spend threshold and the days of validity. Taps on
 * the receive button reach the adapter's child-click listener.
 */
package com.quamedex.modulerent.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.modulecommonex.vo.ShopHbVO
import com.quamedex.modulerent.R
import java.text.DecimalFormat

internal class ShopRedPackageAdapter(data: ArrayList<ShopHbVO>) :
    BaseQuickAdapter<ShopHbVO, BaseViewHolder>(R.layout.item_shop_red_packet_list, data), LoadMoreModule {

    /**
     * Registering tv_receive lets a child-click listener set on this adapter receive taps on that
     * button, not only whole-row clicks.
     */
    init {
        //支持点击事件
        addChildClickViewIds(R.id.tv_receive)
    }

    override fun convert(holder: BaseViewHolder, item: ShopHbVO) {
        holder.setText(R.id.tv_name, item.shopName)
        loadImageUrl(holder.getView<ImageView>(R.id.iv_shopLogo), context, item.shopLogo, 10)

        // Both branches set both views, so a recycled holder never keeps the other state's button
        // or icon visible.
        if (item.received) {
            holder.setVisible(R.id.tv_receive, false)
            holder.setVisible(R.id.iv_red_packet_status, true)
        } else {
            holder.setVisible(R.id.tv_receive, true)
            holder.setVisible(R.id.iv_red_packet_status, false)
        }

        var money = item.money
        // Positive numeric amounts are reformatted, for example "12.5" becomes "12.50". Zero,
        // negative or non-numeric values keep the raw string, and any parse error is caught and
        // printed.
        val decimalFormat = DecimalFormat("#.00")
        try {
            if (item.money!!.toDouble() > 0) {
                money = decimalFormat.format(item.money!!.toDouble())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val ss = SpannableString(money.toString())

        //如果有小数点
        if (money!!.contains(".")) {
            // Only the part before the dot gets the 25dp size: for "12.50" the "12" is enlarged
            // and ".50" keeps the layout's text size.
            ss.setSpan(AbsoluteSizeSpan(25, true), 0, ss.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        } else {//没有小数点
            ss.setSpan(AbsoluteSizeSpan(25, true), 0, ss.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        holder.setText(R.id.tv_red_packet_money, ss)

        // Type "1" means no minimum spend. Any other type shows the minimum spend taken from
        // limit.
        if (item.type == "1") {
            holder.setText(R.id.tv_red_packet_type, "无门槛红包")
        } else {
            holder.setText(R.id.tv_red_packet_type, "消费满${item.limit}元使用")
        }
        holder.setText(R.id.tv_red_packet_valid_time, "有效期${item.day}天")
    }
}
