/*
 * Binds each rental listing row in a shop list and supports load-more paging. For each bind it
 * builds the HTML title with an optional keyword highlight and platform icon, then fills the zone
 * and server, price, deal count, status badge, minimum rent time, promotion labels, deposit and a
 * horizontal tag strip. Rows are recycled, so every visual state is set on each bind rather than
 * assumed.
 */
package com.quamedex.modulerent.ui.shop

import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.formatWithPrefix
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.helper.orZeroFloat
import com.quamedex.libcommon.util.TouchClickListener
import com.quamedex.libcommon.widget.CenteredImageSpan
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.GameAccountTagAdapter
import com.quamedex.modulerent.vo.RentListBean

class ShopRentListAdapter(layoutResId: Int) : BaseQuickAdapter<RentListBean, BaseViewHolder>(layoutResId),
    LoadMoreModule {

    /**
     * When not empty, each occurrence of this text in the title is wrapped in a red font tag
     * before HTML parsing.
     */
    private var keyword: String? = null

    override fun convert(holder: BaseViewHolder, item: RentListBean) {
        holder.getView<ImageView>(R.id.iv_home_list)
            .loadImageUrl(context, item.imgurl, 10)

        // 标题
        val newPn = if (keyword.isNullOrEmpty()) item.pn else {
            val highlighted = "<font color='#F7472E'>$keyword</font>"
            // If pn is null, the safe call yields null and toString turns it into the text "null",
            // which then becomes the title.
            item.pn?.replace(keyword!!, highlighted).toString()
        }
        // The two leading non-breaking spaces act as placeholders. The span on index 0 replaces
        // the first with the platform icon and leaves the second as a gap. For example,
        // "&nbsp;&nbsp;Foo" parses to two spaces plus Foo, and the result shows as icon, space,
        // Foo.
        var titleHtml =
            SpannableString(Html.fromHtml("&nbsp;&nbsp;${newPn}"))
        // Android is checked first, so a yx value containing both "android" and "ios" gets the
        // Android icon. The match is case-sensitive.
        if (item.yx?.contains("android") == true) {
            val imageSpan = CenteredImageSpan(context, R.drawable.icon_list_flag_android)
            titleHtml.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else if (item.yx?.contains("ios") == true) {
            val imageSpan = CenteredImageSpan(context, R.drawable.icon_list_flag_ios)
            titleHtml.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            // With no platform icon, the title is rebuilt without the placeholder spaces so that
            // no blank gap leads the text.
            titleHtml = SpannableString(Html.fromHtml("${newPn}"))
        }
        holder.setText(R.id.tv_rent_introduce, titleHtml)

        // When the zone and server names are equal and non-empty, the zone text is cleared so the
        // name shows only once, in the server field.
        if (!item.game_zone_name.isNullOrEmpty() && !item.game_server_name.isNullOrEmpty()
            && item.game_zone_name == item.game_server_name
        ) {
            holder.setText(R.id.rent_item_gamequ, "")
                .setVisible(R.id.rent_game_split, true)
                .setText(R.id.rent_item_gameservice, item.game_server_name)
        } else {
            holder.setText(R.id.rent_item_gamequ, item.game_zone_name)
                .setVisible(R.id.rent_game_split, false)
                .setText(R.id.rent_item_gameservice, item.game_server_name)
        }

        holder.getView<TextView>(R.id.tv_rent_item_amount).text = "${item.pmoney}"

        //兼容逻辑如果有近期成交，显示近期成交，否则显示总成交量
        if (item.c_recent_rank.isNullOrEmpty()) {
            holder.setText(R.id.tv_home_deal, item.c_rank.formatWithPrefix())
        } else {
            holder.setText(R.id.tv_home_deal, item.c_recent_rank.formatWithPrefix())
        }

        //设置商品状态
        holder.getView<View>(R.id.contentLayout).alpha = 1f
        // These defaults reset a recycled row. Without them, dimming or a status badge from a
        // previously bound item would stay visible.
        holder.getView<View>(R.id.ll_rentout_status).visibility = View.GONE

        // A null or empty zt counts as 0. Any other text must parse as an integer for the when
        // below.
        val status = item.zt.let {
            if (!it.isNullOrEmpty()) it.toInt() else 0
        }
        when (status) {
            //已下架
            -1 -> {
                // A delisted item is dimmed to 60% opacity and shows the delisted badge.
                holder.getView<View>(R.id.contentLayout).alpha = 0.6f
                holder.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                holder.setText(R.id.accountRentStatusLabel, "已下架")
                    .setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_account_status_reserve_unshelve)
            }
            //出租中
            1 -> {
                holder.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                // The reservation label needs both the platform flag and the item flag to be 1. If
                // either differs, the plain renting label is used.
                if (item.platformBespeakAllow == 1 && item.bespeak_allow == 1) {
                    holder.setText(R.id.accountRentStatusLabel, "出租中/预约")
                        .setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_account_status_reserve)
                } else {
                    holder.setText(R.id.accountRentStatusLabel, "出租中")
                        .setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_account_status_renting)
                }
            }
            //维护中
            else -> {
                // This branch covers 0 and every value other than -1 and 1. The badge appears only
                // when maintenance_status is 0. Otherwise it stays hidden from the reset above.
                if (item.maintenance_status == 0) {
                    holder.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                    holder.setText(R.id.accountRentStatusLabel, "官方维护中")
                        .setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_account_status_maintain)
                }
            }
        }

        // szq is shown as the minimum rental length in hours.
        holder.setText(R.id.rent_item_zutime, "${item.szq}小时起租")

        // 租赁赠送
        if (item.has_rent_give == 1 && !item.rent_give_remark.isNullOrEmpty()) {
            // setGone(false) shows the view. Both promotion labels need their flag and a non-empty
            // text, otherwise they are hidden.
            holder.setGone(R.id.tv_rent_give, false)
            holder.setText(R.id.tv_rent_give, item.rent_give_remark)
        } else {
            holder.setGone(R.id.tv_rent_give, true)
        }

        // 满赠
        if (item.is_have_shop_hb && !item.shop_hb_desc.isNullOrEmpty()) {
            holder.setGone(R.id.tv_full_give, false)
            holder.setText(R.id.tv_full_give, item.shop_hb_desc)
        } else {
            holder.setGone(R.id.tv_full_give, true)
        }

        // A bzmoney that is null, not a number, or not above zero shows the no-deposit label. For
        // example, "50" shows "押金50元", while "0" or "abc" shows "免押金". Any exception during the
        // check also falls back to "免押金".
        try {
            if (item.bzmoney?.toFloatOrNull().orZeroFloat() > 0) {
                holder.setText(R.id.rent_item_isyajin, "押金${item.bzmoney}元")
            } else {
                holder.setText(R.id.rent_item_isyajin, "免押金")
            }
        } catch (e: Exception) {
            holder.setText(R.id.rent_item_isyajin, "免押金")
        }

        // Tags are taken after filtering with GameAccountTagAdapter.filterEmpty. The strip is
        // shown only when some remain.
        val cellTags = GameAccountTagAdapter.filterEmpty(item.accountTag)
        if (cellTags.isNotEmpty()) {
            holder.setGone(R.id.accountTagsRV, false)
            val tagRecyclerView = holder.getView<RecyclerView>(R.id.accountTagsRV)
            // A fresh layout manager and adapter are set on every bind because the recycled
            // RecyclerView may still hold another item's tags.
            tagRecyclerView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
            tagRecyclerView.adapter = GameAccountTagAdapter(cellTags.toMutableList())
            // The touch listener receives a function that performs a click on this row's item
            // view.
            tagRecyclerView.setOnTouchListener(TouchClickListener(HolderClickFunction(holder)))
        } else {
            holder.setGone(R.id.accountTagsRV,true);
        }
    }

}
