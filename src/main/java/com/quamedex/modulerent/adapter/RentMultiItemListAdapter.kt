/*
 * Binds a three-type rental list in which type 1 is a grid of screening conditions, type 2 is one
 * rental account card and type 3 is a tag cloud of search-found entries. The layouts registered in
 * init and the branches in convert use the same type numbers, so a new type must be added in both
 * places. convert hands each row to one private binder. The type 1 and type 3 binders build a
 * fresh nested adapter on every bind, and their taps leave through LiveEventBus rather than
 * through a callback on this adapter. The account binder sets every view it touches on each bind,
 * because a recycled holder keeps whatever the previous row left in it.
 */
package com.quamedex.modulerent.adapter

import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.constant.AppFlags
import com.quamedex.libcommon.helper.formatWithPrefix
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.util.TouchClickListener
import com.quamedex.libcommon.widget.CenteredImageSpan
import com.quamedex.libcommon.widget.FlexboxLayoutManagerMaxLines
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.RentListBean
import com.quamedex.modulerent.vo.RentMultiItemBean
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.jeremyliao.liveeventbus.LiveEventBus

class RentMultiItemListAdapter :
    BaseMultiItemQuickAdapter<RentMultiItemBean, BaseViewHolder>() , LoadMoreModule {

    /**
     * Each number here must match a branch in convert, or that row type gets a layout but no data.
     */
    init {
        addItemType(1, R.layout.rent_rv_item_screening_condition)
        addItemType(2, R.layout.item_rent_activity_adapter)
        addItemType(3, R.layout.rent_rv_item_search_found)
    }

    /**
     * Fills one account card from a RentListBean. Each toggled view is set in both branches so
     * that a recycled holder cannot keep a stale value.
     */
    private fun bindRentListItem(helper: BaseViewHolder, itemData: RentListBean) {
        // 加载图标
        loadImageUrl(
            helper.getView(R.id.iv_home_list),
            context,
            itemData.imgurl,
            radius = 10
        )
        // 加载手机系统
        val itemName: SpannableString
        if ("android" == itemData.yx) {
            // Html.fromHtml turns the two &nbsp; into non-breaking spaces. The span below replaces
            // the first one with the system icon, and the second keeps a gap before the name.
            itemName = SpannableString(Html.fromHtml("&nbsp;&nbsp;" + itemData.pn))
            val imageSpan = CenteredImageSpan(context, R.drawable.icon_list_flag_android)
            itemName.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else if ("ios" == itemData.yx) {
            itemName = SpannableString(Html.fromHtml("&nbsp;&nbsp;" + itemData.pn))
            val imageSpan = CenteredImageSpan(context, R.drawable.icon_list_flag_ios)
            itemName.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            // Any other value of yx shows pn as plain text, with no icon and no leading spaces.
            itemName = SpannableString(itemData.pn.toString())
        }
        helper.setText(R.id.tv_rent_introduce, itemName)
        // When the zone and server names are equal, only the server name is shown, and the zone
        // text and separator are cleared. For example, zone "S1" and server "S1" shows just "S1".
        if (itemData.game_zone_name == itemData.game_server_name) {
            helper.setText(R.id.rent_item_gamequ, "").setVisible(R.id.rent_game_split, false)
                .setText(R.id.rent_item_gameservice, itemData.game_server_name)
        } else {
            helper.setText(R.id.rent_item_gamequ, itemData.game_zone_name)
                .setVisible(R.id.rent_game_split, true)
                .setText(R.id.rent_item_gameservice, itemData.game_server_name)
        }
        helper.setGone(R.id.ll_normalPrice, false)
        helper.setText(R.id.tv_rent_item_amount, itemData.pmoney.toString())
        // TextUtils.isEmpty treats both null and "" as empty, so the recent rank is used only when
        // it has text. Otherwise the card falls back to c_rank.
        if (TextUtils.isEmpty(itemData.c_recent_rank)) {
            helper.setText(R.id.tv_home_deal, itemData.c_rank.formatWithPrefix())
        } else {
            helper.setText(R.id.tv_home_deal, itemData.c_recent_rank.formatWithPrefix())
        }
        // 账号状态
        helper.getView<View>(R.id.contentLayout).alpha = 1F
        // Together with the alpha reset just above, this clears any dimming or badge left by the
        // previous row before the zt checks below run.
        helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
        // Only the "-1" case dims the whole card to 60% opacity. The other badges keep it fully
        // opaque.
        if ("-1" == itemData.zt) {
            helper.getView<View>(R.id.contentLayout).alpha = 0.6F
            helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
            helper.setText(R.id.accountRentStatusLabel, "已下架")
                .setImageResource(R.id.accountRentStatusIcon,
                    R.drawable.ic_account_status_reserve_unshelve)
        } else if ("1" == itemData.zt) {
            helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
            // The reservation label needs both the platform flag and the account flag to equal 1.
            // If either is not 1, the plain renting label is shown.
            if (itemData.platformBespeakAllow == 1 && 1 == itemData.bespeak_allow) {
                helper.setText(R.id.accountRentStatusLabel, "出租中/预约")
                    .setImageResource(R.id.accountRentStatusIcon,
                        R.drawable.ic_account_status_reserve)
            } else {
                helper.setText(R.id.accountRentStatusLabel, "出租中")
                    .setImageResource(R.id.accountRentStatusIcon,
                        R.drawable.ic_account_status_renting)
            }
        } else if (itemData.maintenance_status == 0) {
            helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
            helper.setText(R.id.accountRentStatusLabel, "官方维护中")
                .setImageResource(R.id.accountRentStatusIcon,
                    R.drawable.ic_account_status_maintain)
        }

        helper.setText(R.id.rent_item_zutime, itemData.szq.orDefault() + "小时起租")


        // The gift line shows only when has_rent_give is 1 and the remark has text.
        if (1 == itemData.has_rent_give && !TextUtils.isEmpty(itemData.rent_give_remark)) {
            helper.setGone(R.id.tv_rent_give, false).setText(R.id.tv_rent_give,
                itemData.rent_give_remark)
        } else {
            helper.setGone(R.id.tv_rent_give, true)
        }
        // The full-give line follows the same rule, but it is gated on the boolean
        // is_have_shop_hb.
        if (itemData.is_have_shop_hb && !TextUtils.isEmpty(itemData.shop_hb_desc)) {
            helper.setGone(R.id.tv_full_give, false).setText(R.id.tv_full_give,
                itemData.shop_hb_desc)
        } else {
            helper.setGone(R.id.tv_full_give, true)
        }
        try {
            // The elvis operator binds tighter than ">", so a null or non-numeric bzmoney becomes
            // 0f and shows "免押金". For example, "50" shows "押金50元".
            if (itemData.bzmoney?.toFloatOrNull() ?: 0f > 0) {
                helper.setText(R.id.rent_item_isyajin, "押金" + itemData.bzmoney + "元")
            } else {
                helper.setText(R.id.rent_item_isyajin, "免押金")
            }
        } catch (exception: Exception) {
            helper.setText(R.id.rent_item_isyajin, "免押金")
        }
        // 账号标签数据初始化
        val tags = GameAccountTagAdapter.filterEmpty(itemData.accountTag)
        if (tags.isEmpty()) {
            helper.setGone(R.id.accountTagsRV, true)
        } else {
            // 显示控件
            helper.setGone(R.id.accountTagsRV, false)
            val recyclerView = helper.getView<RecyclerView>(R.id.accountTagsRV)
            // A new layout manager and a new GameAccountTagAdapter are attached on every bind, so
            // the strip always shows this row's tags.
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView.layoutManager = layoutManager
            val adapter = GameAccountTagAdapter(tags)
            recyclerView.adapter = adapter
            // 标签监听处理点击事件
            recyclerView.setOnTouchListener(TouchClickListener {
                helper.itemView.performClick()
                null
            })
        }

        // 处理显示优质账号标签
        helper.setGone(
            R.id.ivPremiumAccTag,
            !(itemData.isShowPremiumAccountTag() && AppFlags.enabled)
        )
    }


    /**
     * 绑定筛选条件
     */
    private fun bindScreeningConditions(holder: BaseViewHolder, item: RentMultiItemBean) {
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        // This is a three-column grid. A new adapter is created from the item's
        // screeningConditionList each time the row is bound.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        val adapter = RentScreeningConditionAdapter(item.screeningConditionList)
        recyclerView.adapter = adapter
        // The tapped condition is posted under "rent_choose_screening_condition" to whichever
        // observer listens on that key.
        adapter.setOnItemClickListener { _, _, position ->
            LiveEventBus.get<Any>("rent_choose_screening_condition").post(adapter.getItem(
                position))
        }
    }

    /**
     * 绑定搜索发现标签
     */
    private fun bindSearchFoundTags(holder: BaseViewHolder, item: RentMultiItemBean) {
        val flexboxLayout = holder.getView<RecyclerView>(R.id.rvTagsSearchFound)
        // Tags wrap into left-aligned rows and are centered vertically, and maxLine is set to 2.
        val searchFoundTagsLayoutManager = FlexboxLayoutManagerMaxLines(
            context)
        searchFoundTagsLayoutManager.flexWrap = FlexWrap.WRAP
        searchFoundTagsLayoutManager.flexDirection = FlexDirection.ROW
        searchFoundTagsLayoutManager.alignItems = AlignItems.CENTER
        searchFoundTagsLayoutManager.justifyContent = JustifyContent.FLEX_START
        searchFoundTagsLayoutManager.maxLine = 2
        flexboxLayout.layoutManager = searchFoundTagsLayoutManager
        val adapter = SearchFoundTagsAdapter()
        flexboxLayout.adapter = adapter
        adapter.setList(item.searchFoundList)
        // The tapped SearchFoundBean is posted under "rent_choose_search_found".
        adapter.setOnItemClickListener { _, _, position ->
            LiveEventBus.get<Any>("rent_choose_search_found")
                .post(adapter.data[position])
        }
    }

    /**
     * Dispatches on itemType. For type 2, a null rentListBean binds nothing at all.
     */
    override fun convert(holder: BaseViewHolder, item: RentMultiItemBean) {
        when (item.itemType) {
            1 -> {
                bindScreeningConditions(holder, item)
            }
            2 -> {
                item.rentListBean?.let { bindRentListItem(holder, it) }
            }
            3 -> {
                bindSearchFoundTags(holder, item)
            }
        }
    }
}
