/*
 * Fills each home hot-game row from a RentListBean with an image, a title with a platform icon,
 * the zone and server, the price and rank, a rental status badge, promotion labels, the deposit
 * text, a nested tag list and a premium tag. convert hands every row to bindItem. bindItem sets or
 * resets each view on every call because holders are recycled between items. The tag list's
 * touches become clicks on the whole row through ClickTrigger.
 */
package com.quamedex.modulerent.adapter

import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.constant.AppFlags
import com.quamedex.libcommon.helper.formatWithPrefix
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.util.TouchClickListener
import com.quamedex.libcommon.widget.CenteredImageSpan
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.RentListBean

/**
 *
 * @description: 首页-热门游戏列表
 *
 */
class HomeHotGameListAdapter :

    BaseQuickAdapter<RentListBean, BaseViewHolder>(R.layout.item_rent_activity_adapter), LoadMoreModule {

    private fun bindItem(helper: BaseViewHolder, item: RentListBean) {
        loadImageUrl(
            helper.getView<ImageView>(R.id.iv_home_list),
            context,
            item.imgurl, 10
        )

        var rentDesc: SpannableString? = null
        // For android or ios, two &nbsp; entities are put before pn and the span covers only index
        // 0, so the icon replaces the first space and the second stays as a gap. Any other yx
        // shows pn as plain text.
        if ("android" == item.yx) {
            rentDesc = SpannableString(Html.fromHtml("&nbsp;&nbsp;" + item.pn))
            rentDesc.setSpan(CenteredImageSpan(context, R.drawable.icon_list_flag_android), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else if ("ios" == item.yx) {
            rentDesc = SpannableString(Html.fromHtml("&nbsp;&nbsp;" + item.pn))
            rentDesc.setSpan(CenteredImageSpan(context, R.drawable.icon_list_flag_ios), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            rentDesc = SpannableString(item.pn.toString())
        }
        helper.setText(R.id.tv_rent_introduce, rentDesc)
        // When the zone and server names match, the zone text and the separator are cleared or
        // hidden, so the name appears once, as the server.
        if (item.game_zone_name == item.game_server_name) {
            helper.setText(R.id.rent_item_gamequ, "")
                .setVisible(R.id.rent_game_split, false)
                .setText(R.id.rent_item_gameservice, item.game_server_name)
        } else {
            helper.setText(R.id.rent_item_gamequ, item.game_zone_name)
                .setVisible(R.id.rent_game_split, true)
                .setText(R.id.rent_item_gameservice, item.game_server_name)
        }
        helper.setText(R.id.tv_rent_item_amount, item.pmoney.toString())
        // c_recent_rank is preferred, and c_rank is used only when the recent rank is null or
        // empty.
        if (TextUtils.isEmpty(item.c_recent_rank)) {
            helper.setText(R.id.tv_home_deal, item.c_rank.formatWithPrefix())
        } else {
            helper.setText(R.id.tv_home_deal, item.c_recent_rank.formatWithPrefix())
        }

        // Alpha and badge visibility are reset first so a recycled holder does not keep the
        // dimming or the badge of an earlier item.
        helper.getView<View>(R.id.contentLayout).alpha = 1f
        helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
        // 区分 3 种状态标识
        if ("-1" == item.zt) {
            helper.getView<View>(R.id.contentLayout).alpha = 0.6f
            helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
            helper.setText(R.id.accountRentStatusLabel, "已下架")
                .setImageResource(
                    R.id.accountRentStatusIcon,
                    R.drawable.ic_account_status_reserve_unshelve
                )
        } else if ("1" == item.zt) {
            helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
            if (item.platformBespeakAllow == 1 && 1 == item.bespeak_allow) {
                helper.setText(R.id.accountRentStatusLabel, "出租中/预约")
                    .setImageResource(
                        R.id.accountRentStatusIcon,
                        R.drawable.ic_account_status_reserve
                    )
            } else {
                helper.setText(R.id.accountRentStatusLabel, "出租中")
                    .setImageResource(
                        R.id.accountRentStatusIcon,
                        R.drawable.ic_account_status_renting
                    )
            }
        } else {
            if (item.maintenance_status == 0) {
                helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                helper.setText(R.id.accountRentStatusLabel, "官方维护中")
                    .setImageResource(
                        R.id.accountRentStatusIcon,
                        R.drawable.ic_account_status_maintain
                    )
            }
        }
        helper.setText(R.id.rent_item_zutime, item.szq.orDefault() + "小时起租")
        // Each promotion label is shown only when its flag is set and its text is non-empty;
        // otherwise it is hidden.
        if (item.has_rent_give == 1 && !TextUtils.isEmpty(item.rent_give_remark)) {
            helper.setGone(R.id.tv_rent_give, false)
            helper.setText(R.id.tv_rent_give, item.rent_give_remark)
        } else {
            helper.setGone(R.id.tv_rent_give, true)
        }
        if (item.is_have_shop_hb && !TextUtils.isEmpty(item.shop_hb_desc)) {
            helper.setGone(R.id.tv_full_give, false)
            helper.setText(R.id.tv_full_give, item.shop_hb_desc)
        } else {
            helper.setGone(R.id.tv_full_give, true)
        }

        try {
            // A null, blank or non-numeric bzmoney parses to 0 and reads as deposit-free, while
            // "50" shows as 押金50元.
            if ((item.bzmoney?.toFloatOrNull() ?: 0f) > 0) {
                helper.setText(R.id.rent_item_isyajin, "押金" + item.bzmoney + "元")
            } else {
                helper.setText(R.id.rent_item_isyajin, "免押金")
            }
        } catch (e: Exception) {
            helper.setText(R.id.rent_item_isyajin, "免押金")
        }

        // If no tags are left after empty ones are dropped, the child adapter is cleared so a
        // recycled holder shows no stale tags. Otherwise a new horizontal adapter is built on each
        // bind.
        val tags: MutableList<String> = GameAccountTagAdapter.filterEmpty(item.accountTag)
        if (tags.isNotEmpty()) {
            val rv: RecyclerView = helper.getView(R.id.accountTagsRV)
            rv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rv.adapter = GameAccountTagAdapter(tags)
            // Taps on the tag list become performClick on the row, so the row's own click handling
            // still runs.
            rv.setOnTouchListener(TouchClickListener(ClickTrigger<View, Void>(helper)))
        } else {
            helper.getView<RecyclerView>(R.id.accountTagsRV).adapter = null
        }

        // The premium tag is visible only when the item asks for it and AppFlags.enabled is true.
        helper.setGone(R.id.ivPremiumAccTag, if (item.isShowPremiumAccountTag() && AppFlags.enabled) false else true)


    }

    override fun convert(helper: BaseViewHolder, item: RentListBean) {
        bindItem(helper, item)
    }
}
