/*
 * Binds one search result row for each GameSearchRentVo, in a list that can page with load-more.
 * Each convert call fills the row from its item: cover image, a name with the search keyword
 * highlighted behind a platform icon, zone and server, price, rank, rent status, minimum hours,
 * promotions, deposit, tags and premium badge. The keyword is held by the adapter, stored through
 * setKeyword and read on every bind. Conditional views are switched both ways or reset on each
 * bind, because the holders are recycled between items.
 */
package com.quamedex.modulerent.adapter

import android.annotation.SuppressLint
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import androidx.arch.core.util.Function
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.constant.AppFlags
import com.quamedex.libcommon.helper.formatHours
import com.quamedex.libcommon.helper.formatWithPrefix
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.util.TouchClickListener
import com.quamedex.libcommon.widget.CenteredImageSpan
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.GameSearchRentVo
import com.quamedex.modulerent.vo.isShowPremiumAccountTag

class MainSearcgListAdapter : BaseQuickAdapter<GameSearchRentVo, BaseViewHolder>(R.layout.item_rent_activity_adapter), LoadMoreModule {
    /**
     * Read on every convert. setKeyword only stores it, so rows already on screen keep their old
     * highlight until they are bound again.
     */
    private var keyword: String? = null //搜索的关键字
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: GameSearchRentVo) {

        loadImageUrl(helper.getView(R.id.iv_home_list),
                context,
                item.imgurl,
                10)
        // The replace below is literal and case-sensitive and hits each occurrence. For example,
        // pn "王者荣耀账号" with keyword "王者" becomes "<font color='#F7472E'>王者</font>荣耀账号".
        val high = "<font color='#F7472E'>" + keyword + "</font>"
        //只有存在关键字时才生成高亮后的名称
        val highlighted = if (!keyword.isNullOrEmpty()) item.pn?.replace(keyword!!, high) ?: "" else ""
       // The two leading &nbsp; become plain characters after parsing. Span 0..1 swaps the first
       // one for the platform icon, and the second keeps a gap before the name.
       var spannable=SpannableString(Html.fromHtml("&nbsp;&nbsp;${highlighted}"))
        // Only "android" and "ios" get an icon. Any other yx value takes the else branch, which
        // drops the icon and the highlight and shows pn as plain text.
        if ("android" == item.yx) {
            spannable.setSpan(
                    CenteredImageSpan(context,
                            R.drawable.icon_list_flag_android),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else if ("ios" == item.yx) {
            spannable.setSpan(
                    CenteredImageSpan(context,
                            R.drawable.icon_list_flag_ios),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else{
            spannable = SpannableString("${item.pn}")
        }
        helper.setText(R.id.tv_rent_introduce, spannable)
        // When zone and server share a name, the zone text is blanked and the separator hidden, so
        // the name appears once. For example, "一区"/"一区" shows only "一区", while "一区"/"二服" shows
        // both with the separator.
        if (item.game_zone_name == item.game_server_name) {
            helper.setText(R.id.rent_item_gamequ, "").setVisible(R.id.rent_game_split, false)
                    .setText(R.id.rent_item_gameservice, item.game_server_name)
        } else {
            helper.setText(R.id.rent_item_gamequ, item.game_zone_name)
                    .setVisible(R.id.rent_game_split, true)
                    .setText(R.id.rent_item_gameservice, item.game_server_name)
        }
        // setGone(id, false) makes the view visible, so the normal price block is shown on every
        // bind.
        helper.setGone(R.id.ll_normalPrice, false)

        helper.setText(R.id.tv_rent_item_amount, item.pmoney)
        // With a null or empty rank the deal label is removed from the layout rather than left
        // blank.
        if (!TextUtils.isEmpty(item.c_rank)) {
            helper.setText(R.id.tv_home_deal, item.c_rank.formatWithPrefix())
                    .setGone(R.id.tv_home_deal, false)
        } else { //不显示
            helper.setGone(R.id.tv_home_deal, true)
        }
        // Alpha and the status block are reset before the checks, so a recycled holder does not
        // keep the 0.6 dimming or the status badge of the previous item.
        val contentLayout = helper.getView<View>(R.id.contentLayout)
        contentLayout.alpha = 1f
        val ll_rentout_status = helper.getView<View>(R.id.ll_rentout_status)
        ll_rentout_status.visibility = View.GONE
        // The first match wins: zt "-1" (off shelf, the only dimmed case), then zt "1" (renting),
        // then maintenance_status 0. Any other combination leaves the badge hidden.
        if ("-1" == item.zt) {
            contentLayout.alpha = 0.6f
            ll_rentout_status.visibility = View.VISIBLE
            helper
                .setText(R.id.accountRentStatusLabel, "已下架")
                .setImageResource(R.id.accountRentStatusIcon,
                                  R.drawable.ic_account_status_reserve_unshelve)
        } else if ("1" == item.zt) {
            ll_rentout_status.visibility = View.VISIBLE
            helper.setText(R.id.accountRentStatusLabel, "出租中")
                .setImageResource(R.id.accountRentStatusIcon,
                                  R.drawable.ic_account_status_renting)
        } else if (item.maintenance_status == 0) {
            ll_rentout_status.visibility = View.VISIBLE
            helper.setText(R.id.accountRentStatusLabel, "官方维护中")
                .setImageResource(R.id.accountRentStatusIcon,
                                  R.drawable.ic_account_status_maintain)
        }

        //租号时间
        helper.setText(R.id.rent_item_zutime, "${formatHours(item.szq)}小时起租")

        ///有其余活动时展示相应活动
        if (item.has_rent_give == 1 && !TextUtils.isEmpty(item.rent_give_remark)) {
            // Shown only when has_rent_give is 1 and the remark has text. Otherwise the view is
            // gone.
            helper.setGone(R.id.tv_rent_give, false)
            helper.setText(R.id.tv_rent_give,item.rent_give_remark)
        }else{
            helper.setGone(R.id.tv_rent_give,true)
        }
        val shop_hb = item.is_have_shop_hb
        // Same rule for the shop red-packet text: the flag must be true and the description
        // non-empty.
        if(shop_hb && !TextUtils.isEmpty(item.shop_hb_desc)){
            helper.setGone(R.id.tv_full_give,false)
            helper.setText(R.id.tv_full_give,item.shop_hb_desc)
        }else{
            helper.setGone(R.id.tv_full_give,true)
        }

        //是否押金
        try {
            // toFloatOrNull yields null for text it cannot parse, and that falls back to 0. So
            // "50" shows "押金50元", while "0.00", "abc" and null all show "免押金". The label prints
            // the raw string, not the parsed number.
            val bzmoney = item.bzmoney?.toFloatOrNull() ?: 0f
            if (bzmoney > 0) {
                helper.setText(R.id.rent_item_isyajin, "押金${item.bzmoney}元")
            } else {
                helper.setText(R.id.rent_item_isyajin, "免押金")
            }
        } catch (e: Exception) {
            helper.setText(R.id.rent_item_isyajin, "免押金")
        }

        //账号出租标签
        val tagList: List<String> = GameAccountTagAdapter.filterEmpty(item.accountTag)
        // A new horizontal LayoutManager and tag adapter are created on each bind for the filtered
        // tag list. An empty list removes the tag row entirely.
        if (tagList.isNotEmpty()) {
            helper.setGone(R.id.accountTagsRV, false)
            val recyclerView = helper.getView<RecyclerView>(R.id.accountTagsRV)
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val accountTagAdapter = GameAccountTagAdapter(tagList.toMutableList())
            recyclerView.adapter = accountTagAdapter
            // ItemClickFunction is handed to TouchClickListener. Its apply performs a click on the
            // whole row view, so a tap on the tag strip reaches the row's own click handling.
            recyclerView.setOnTouchListener(TouchClickListener(ItemClickFunction(helper)))
        } else {
            helper.setGone(R.id.accountTagsRV, true)
        }

        //是否展示og标识
        helper.setGone(R.id.ivPremiumAccTag, !item.isShowPremiumAccountTag() || !AppFlags.enabled)

    }

    fun setKeyword(tName: String?) {
        keyword = tName
    }

    /** 点击标签列表时转发为条目点击 */
    private class ItemClickFunction(private val holder: BaseViewHolder) : Function<View, Void> {
        /**
         * The return type is Void?, which has no instances, so null is the only possible return
         * value.
         */
        override fun apply(view: View): Void? {
            holder.itemView.performClick()
            return null
        }
    }
}
