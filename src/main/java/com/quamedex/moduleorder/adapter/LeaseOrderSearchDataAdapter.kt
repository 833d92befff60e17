/*
 * Binds lease order search results into a layout that the caller supplies. It fills the same text
 * fields as the order list, except the quantity, and builds the same game, system and server line.
 * Unlike the order list, it has no status-dependent money rows and no clickable child views. It
 * always shows the order time and the raw `pm` value.
 */
package com.quamedex.moduleorder.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.helper.normalizeText
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.vo.LeaseOrderDetailBean

/**
 * 租赁订单搜索结果列表
 */

class LeaseOrderSearchDataAdapter(layoutResId: Int) :
    BaseQuickAdapter<LeaseOrderDetailBean, BaseViewHolder>(layoutResId) {

    /**
     * `pm` is written unformatted through string concatenation, so it is not rounded to two
     * decimals here.
     */
    override fun convert(helper: BaseViewHolder, item: LeaseOrderDetailBean) {
        //设置租赁时间的价格
        helper.setText(R.id.tv_rent_introduce, item.pn)
            .setText(R.id.tv_rent_item_amount, item.pmoney.toString() + "/")
            .setText(R.id.leaseorder_item_ordertime, item.stimer)
            .setText(R.id.leaseorder_item_orderpaymanery, "" + item.pm)
            .setText(R.id.leaseorder_item_ordernum, "订单号: " + item.id)
            .setText(R.id.leaseorder_item_haonum, "货架号: " + item.actId)
            .setText(R.id.leaseorder_item_ordertype, item.statusMap)
            .setText(R.id.tv_home_deal, "角色名：" + item.jsm)

        val imageUrl = item.imgurl
        helper.getView<ImageView>(R.id.iv_home_list).loadImageUrl(context, imageUrl, 9)

        //游戏区服
        val gamequ = helper.getView<TextView>(R.id.rent_item_gamequ)
        // Android is matched before iOS; a null `yx` adds no system part.
        val buffer = StringBuilder()
        buffer.append(item.gameName)

        //游戏系统
        if (item.yx?.contains("android") == true) {
            buffer.append(" / 安卓系统")
        } else if (item.yx?.contains("ios") == true) {
            buffer.append(" / 苹果系统")
        }
        // When `normalizeText` makes the zone and server names equal, only the server is shown;
        // otherwise both are shown, zone first.
        if (normalizeText(item.gameZoneName) == normalizeText(item.gameServerName)) {
            buffer.append(" / " + item.gameServerName)
        } else {
            buffer.append(" / " + item.gameZoneName + " / " + item.gameServerName)
        }
        gamequ.text = buffer.toString()
    }

}
