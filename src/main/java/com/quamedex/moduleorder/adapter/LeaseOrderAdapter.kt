/*
 * Binds each lease order to one row of a load-more list and fills in the product name, unit price,
 * role, order and shelf numbers, status, quantity, image and a combined game, system and server
 * line. The order status picks one of two money rows: either pay plus refund, or order time plus
 * price. The status and the `pj` field also decide whether the evaluation button shows. Rows are
 * recycled, so every view that one item changes is set back in the other branch.
 */
package com.quamedex.moduleorder.adapter

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.helper.normalizeText
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.vo.LeaseOrderDetailBean

class LeaseOrderAdapter constructor(data: ArrayList<LeaseOrderDetailBean>) :
        BaseQuickAdapter<LeaseOrderDetailBean, BaseViewHolder>(R.layout.item_newleaseorder_list,
                data), LoadMoreModule {

    init {
        // Clicks on the evaluation button and on `leaseorder_item_shfs` go to the adapter's
        // child-click listener, so the host tells them apart by view id.
        addChildClickViewIds(R.id.leaseorder_item_pjbtn, R.id.leaseorder_item_shfs)
    }


    override fun convert(holder: BaseViewHolder, item: LeaseOrderDetailBean) {
        //设置租赁时间的价格
        holder.setText(R.id.tv_rent_introduce, item.pn)
                .setText(R.id.tv_rent_item_amount, item.pmoney.toString() + "/")
                .setText(R.id.tv_home_deal, "角色名：" + item.jsm)
                .setText(R.id.leaseorder_item_ordernum, "订单号: " + item.id)
                .setText(R.id.leaseorder_item_haonum, "货架号: " + item.actId)
                .setText(R.id.leaseorder_item_ordertype, item.statusMap)
        // Shows the rented quantity with an "x" prefix; for example, rentHours 3 shows "x3".
        holder.setText(R.id.tv_num, "x${item.rentHours}")

        // `pm` is formatted to two decimals, so 12.5 becomes "12.50". An empty text gives "", and
        // the branches below then skip writing it.
        val price: String = if (TextUtils.isEmpty(item.pm.toString())) {
            ""
        } else String.format("%.2f", item.pm.toString().toDouble())

        val returnMoney = if (TextUtils.isEmpty(item.returnMoney.toString())) {
            ""
        } else String.format("%.2f", item.returnMoney.toString().toDouble())

        // Statuses 3 and 5 hide the time-and-price row and show the pay and refund row; every
        // other status does the reverse.
        if (item.orderStatus == 3 || item.orderStatus == 5) {
            holder.setGone(R.id.ll_orderTimeAndMoney, true)
            holder.setGone(R.id.ll_orderRevokeMoney, false)
            val payMoneyTV = holder.getView<TextView>(R.id.tv_payMoney)
            val returnMoneyTV = holder.getView<TextView>(R.id.tv_returnMoney)
            // The pay text comes from an HTML string resource with the formatted price filled in.
            // When the price is empty, the view's current text is left as it is.
            if (!TextUtils.isEmpty(price)) {
                payMoneyTV.text =
                        Html.fromHtml(
                                context.getString(
                                        R.string.order_pay_money_html,
                                        price
                                )
                        )
            }

            if (!TextUtils.isEmpty(returnMoney)) {
                returnMoneyTV.text = Html.fromHtml(
                        context.getString(
                                R.string.order_return_money_html,
                                returnMoney
                        )
                )
            }
        } else {
            // Both rows have their visibility set in both branches, so a recycled row does not
            // keep the layout chosen for its earlier item.
            holder.setGone(R.id.ll_orderTimeAndMoney, false)
            holder.setGone(R.id.ll_orderRevokeMoney, true)
            holder.setText(R.id.leaseorder_item_ordertime, item.stimer).setText(R.id.leaseorder_item_orderpaymanery, price)
        }

        //游戏区服
        val gamequ = holder.getView<TextView>(R.id.rent_item_gamequ)
        // Builds "game / system / zone / server". For example, zone "S1" and server "S1" give
        // "Game / 安卓系统 / S1", while zone "A" and server "S1" give "Game / 安卓系统 / A / S1".
        val buffer = StringBuilder()
        buffer.append(item.gameName)

        //游戏系统
        if (item.yx?.contains("android") == true) {
            // `yx` is checked for "android" before "ios", so a value holding both gets the Android
            // label. A null value, or one holding neither, adds no system part.
            buffer.append(" / 安卓系统")
        } else if (item.yx?.contains("ios") == true) {
            buffer.append(" / 苹果系统")
        }

        // The zone is left out when `normalizeText` maps it and the server name to equal values,
        // so the same name is not shown twice.
        if (normalizeText(item.gameZoneName) == normalizeText(item.gameServerName)) {
            buffer.append(" / ${item.gameServerName}")
        } else {
            buffer.append(" / ${item.gameZoneName} / ${item.gameServerName}")
        }
        gamequ.text = buffer.toString()
        val pjview = holder.getView<View>(R.id.leaseorder_item_pjbtn)
        // The evaluation button shows only when orderStatus is 2 and `pj` is 0; it is hidden in
        // every other case.
        if (item.orderStatus == 2 && item.pj == 0) {
            pjview.visibility = View.VISIBLE
        } else {
            pjview.visibility = View.GONE
        }
        val imageUrl = item.imgurl
        holder.getView<ImageView>(R.id.iv_home_list)
                .loadImageUrl(context, imageUrl, 10)
        // `setVisible(false)` hides the give tag but keeps its space in the layout, unlike
        // `setGone`.
        if (item.has_rent_give == 1) {
            holder.setVisible(R.id.tv_rent_give_act, true)
        } else {
            holder.setVisible(R.id.tv_rent_give_act, false)
        }


        // When `addFrom` contains "120", a left icon is placed on the product name.
        // `setCompoundDrawables` uses the drawable's own bounds, so they are set first from its
        // minimum size.
        if (item.addFrom?.contains("120") == true) {
            val tv_rent_introduce = holder.getView<TextView>(R.id.tv_rent_introduce)
            val left = DisplayUtils.getDrawableById(context, R.drawable.order_list_item_free_play)
            left?.setBounds(0, 0, left.minimumWidth, left.minimumHeight)
            tv_rent_introduce.setCompoundDrawables(left, null, null, null)
        } else {
            // The icon is cleared in this branch so a recycled row does not keep the icon from an
            // earlier "120" item.
            holder.getView<TextView>(R.id.tv_rent_introduce).setCompoundDrawables(null, null, null, null)
        }
    }
}
