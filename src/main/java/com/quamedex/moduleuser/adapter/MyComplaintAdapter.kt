/*
 * Binds the user's complaint records to the rows of a load-more list: product text, order number,
 * time, role, a game/zone/server path, status, image, and the seller, buyer and platform handling
 * sections. Which handling sections show is chosen from the item's getTsDealType and platInvolve
 * values, in that order, so the later check can undo the earlier one. Each row starts with the
 * order-type label shown and ll_dispose hidden.
 */
package com.quamedex.moduleuser.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.vo.ComplainBean

class MyComplaintAdapter(data: ArrayList<ComplainBean>?) : BaseQuickAdapter<ComplainBean, BaseViewHolder>(R.layout.user_item_mycomplaint_list, data), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: ComplainBean) {
        helper.setText(R.id.tv_rent_introduce, item.pn)
            .setText(R.id.leaseorder_item_ordernum, "订单号:" + item.did)
            .setText(R.id.tv_complain_time, item.ct)
            .setVisible(R.id.leaseorder_item_ordertype, true)
            .setGone(R.id.ll_dispose, true)

        //角色
        if (!TextUtils.isEmpty(item.jsm)) {
            // The role line shows only when jsm is non-empty; otherwise it is removed from the
            // layout.
            helper.setVisible(R.id.tv_home_deal, true)
            helper.setText(R.id.tv_home_deal, "角色名：" + item.jsm)
        } else {
            helper.setGone(R.id.tv_home_deal, true)
        }

        //服务器
        val builder = StringBuffer()
        // Joins the non-empty game, zone and server names, putting "/" only between parts that are
        // present: game "A", no zone, server "S" gives "A/S", and only a zone "Z" gives "Z".
        if (!TextUtils.isEmpty(item.gameName)) {
            builder.append(item.gameName)
        }

        if (!TextUtils.isEmpty(item.gameZoneName) && builder.length > 0) {
            builder.append("/")
            builder.append(item.gameZoneName)
        } else if (!TextUtils.isEmpty(item.gameZoneName)) {
            builder.append(item.gameZoneName)
        }

        if (!TextUtils.isEmpty(item.gameServerName) && builder.length > 0) {
            builder.append("/")
            builder.append(item.gameServerName)
        } else if (!TextUtils.isEmpty(item.gameServerName)) {
            builder.append(item.gameServerName)
        }
        // With no parts at all the label is only made invisible, so it keeps its space in the row.
        if (builder.length > 0) {
            helper.setVisible(R.id.rent_item_gamename, true)
            helper.setText(R.id.rent_item_gamename, builder.toString())
        } else {
            helper.setVisible(R.id.rent_item_gamename, false)
        }
        //投诉状态
        helper.setText(R.id.leaseorder_item_ordertype, item.status_txt)

        loadImageUrl(helper.getView<ImageView>(R.id.iv_home_list), context, item.imgurl, 8)
        // Type 1 shows only the platform section. Type 2 shows the seller section and hides the
        // platform one, but leaves the buyer-status and remark rows as they were. Any other type
        // changes none of these views, so a recycled row keeps the previous item's visibility.
        if (item.getTsDealType() == 1) {
            helper.setGone(R.id.ll_seller_deal, true)
                .setGone(R.id.ll_buyer_deal_status, true)
                .setGone(R.id.ll_plat_involve_remark, true)
                .setVisible(R.id.ll_platform_deal, true)
                .setText(R.id.tv_platform_deal, item.ztMap)
        } else if (item.getTsDealType() == 2) {
            helper.setVisible(R.id.ll_seller_deal, true)
                .setGone(R.id.ll_platform_deal, true)
                .setText(R.id.tv_seller_deal, item.getSellerDealStatus())
        }

        // The buyer status text is set for every item, even when type 1 has hidden its row.
        helper.setText(R.id.tv_buyer_deal_status, item.getBuyerDealStatus())

        // Runs after the deal-type check, so type 1 with platInvolve 1 shows the remark row again;
        // values other than 0 and 1 leave it as it was.
        if (item.platInvolve == 0) { //不接入平台处理 隐藏处理意见
            helper.setGone(R.id.ll_plat_involve_remark, true)
        } else if (item.platInvolve == 1) {
            helper.setVisible(R.id.ll_plat_involve_remark, true)
                .setText(R.id.tv_plat_involve_remark, item.platInvolveRemark)
        }
    }
}
