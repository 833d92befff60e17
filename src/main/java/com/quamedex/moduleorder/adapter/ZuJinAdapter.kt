/*
 * Lists the rent packages of a lease order, each row showing its type, price and hours. The
 * order-level cardMoney and account decide whether a row gets the discount. A row with shareCard 1
 * under an order where both are positive shows its price multiplied by account, plus a VIP label.
 * Otherwise the raw price is shown, and shareCard 0 rows under such an order are marked as
 * renewals.
 */
package com.quamedex.moduleorder.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.vo.LeaseOrderDetailBean
import java.math.BigDecimal
import java.math.RoundingMode

class ZuJinAdapter(data: MutableList<LeaseOrderDetailBean.ZuJinDetailBean>, detailBean: LeaseOrderDetailBean) : BaseQuickAdapter<LeaseOrderDetailBean.ZuJinDetailBean, BaseViewHolder>(R.layout.item_zujin_detail, data) {
    /**
     * Shared by every row, so changing the order's cardMoney or account restyles the whole list.
     */
    private val orderDetail: LeaseOrderDetailBean = detailBean

    override fun convert(helper: BaseViewHolder, item: LeaseOrderDetailBean.ZuJinDetailBean) {
        val hoursStr = item.num
        val tvYj = helper.getView<TextView>(R.id.tv_yj)
        if (item.shareCard == 1 && orderDetail.cardMoney > 0 && orderDetail.account > 0) {
            helper.setText(R.id.tv_typetitle, item.type)
            val discountId = R.id.tv_discount
            helper.setGone(discountId, false)
            try {
                // account is the discount factor, so 0.85 gives "0.85" and the label "VIP85折";
                // without a fraction part parts[1] throws and the label is left as is.
                val account = orderDetail.account.toString()
                if (!TextUtils.isEmpty(account)) {
                    val parts = account.split("\\.".toRegex()).toTypedArray()
                    helper.setText(discountId, "VIP" + parts[1] + "折")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The struck-through original price is written into tv_yj but stays hidden in this
            // branch as well as the other.
            tvYj.setVisibility(View.GONE)
            tvYj.text = "" + item.price
            tvYj.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            val originalPrice = BigDecimal(item.price)
            val discount = BigDecimal(orderDetail.account)
            val discountPrice = originalPrice.multiply(discount)
            helper.setText(R.id.tv_price, "¥" + discountPrice.setScale(2, RoundingMode.HALF_UP).toDouble() + " ")
        } else {
            // Only reached when the discount test failed, so this suffix applies just to
            // non-shared rows of an order that has a card discount.
            if (item.shareCard == 0 && orderDetail.cardMoney > 0 && orderDetail.account > 0) {
                helper.setText(R.id.tv_typetitle, item.type + " (续租)")
            } else {
                helper.setText(R.id.tv_typetitle, item.type)
            }
            helper.setGone(R.id.tv_discount, true)
            tvYj.visibility = View.GONE
            helper.setText(R.id.tv_price, "¥" + item.price.toString() + " ")
        }
        // num must be non-null or the !! throws; "+2" is shown as "(送2)小时", and any other value
        // shows hours_num instead.
        if (hoursStr!!.startsWith("+")) {
            val str = item.num!!.replace("+", "送")
            helper.setText(R.id.tv_num, "($str)小时")
        } else {
            helper.setText(R.id.tv_num, item.hours_num.toString() + "小时")
        }
    }
}
