/*
 * Binds rental-account rows. Each row shows a cover image, a title headed by a platform icon, the
 * zone and server, the special price and an optional rank. It also shows a status badge, the
 * minimum lease hours, a shop red-packet mark, deposit or no-deposit text, a horizontal tag list
 * and a discount. Holders are recycled, so every view that one branch changes is also set by the
 * other branch or reset beforehand. Touches on the nested tag list are turned into a click on the
 * whole row through HolderClickFunction.
 */
package com.quamedex.modulerent.adapter

import android.annotation.SuppressLint
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.arch.core.util.Function
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.formatWithPrefix
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.util.TouchClickListener
import com.quamedex.libcommon.widget.CenteredImageSpan
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.RentListBean

class SpecialListAdapter(layoutResId: Int) : BaseQuickAdapter<RentListBean, BaseViewHolder>(layoutResId, null), LoadMoreModule {

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: RentListBean) {
        loadImageUrl(holder.getView<ImageView>(R.id.iv_home_list), context, item.imgurl, 10)

        // Two non-breaking spaces lead the title. The platform image span replaces the first one
        // (range 0 to 1), and the second keeps a gap before the text. When yx names neither
        // platform, the title is rebuilt without the spaces. If yx contains both names, "android"
        // wins.
        var sb = SpannableString(Html.fromHtml("&nbsp;&nbsp;" + item.pn))
        if (!TextUtils.isEmpty(item.yx) && item.yx!!.contains("android")) {
            val imgSpan = CenteredImageSpan(context, R.drawable.icon_list_flag_android)
            sb.setSpan(imgSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else if (!TextUtils.isEmpty(item.yx) && item.yx!!.contains("ios")) {
            val imgSpan = CenteredImageSpan(context, R.drawable.icon_list_flag_ios)
            sb.setSpan(imgSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            sb = SpannableString(item.pn)
        }

        holder.setText(R.id.tv_rent_introduce, sb)
        var game: String?
        if (!item.game_zone_name.isNullOrEmpty() && !item.game_server_name.isNullOrEmpty() && item.game_zone_name == item.game_server_name) {
            game = ""
            holder.setText(R.id.rent_item_gamequ, game).setVisible(R.id.rent_game_split, false)
                .setText(R.id.rent_item_gameservice, item.game_server_name)
        } else {
            game = item.game_zone_name
            holder.setText(R.id.rent_item_gamequ, game).setVisible(R.id.rent_game_split, true)
                .setText(R.id.rent_item_gameservice, item.game_server_name)
        }

        holder.setText(R.id.tv_rent_item_amount, "" + item.tejia_pmoney)

        if (!TextUtils.isEmpty(item.c_rank)) {
            holder.setGone(R.id.tv_home_deal, false)
            holder.setText(R.id.tv_home_deal, item.c_rank.formatWithPrefix())
        } else {
            holder.setGone(R.id.tv_home_deal, true)
        }

        // 默认可租状态
        holder.getView<View>(R.id.contentLayout).setAlpha(1f)
        // The defaults are reset before the status check, so a recycled row that showed an
        // unshelved state does not keep its 0.6 alpha or badge.
        holder.getView<View>(R.id.ll_rentout_status).setVisibility(View.GONE)

        // The branches are checked in order. zt "-1" wins over "1", and maintenance_status 0 is
        // shown only when zt is neither. If no branch matches, the row keeps the defaults.
        when {
            "-1" == item.zt -> {
                // 已下架状态
                holder.getView<View>(R.id.contentLayout).setAlpha(0.6f)
                holder.getView<View>(R.id.ll_rentout_status).setVisibility(View.VISIBLE)
                holder.setText(R.id.accountRentStatusLabel, "已下架")
                    .setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_account_status_reserve_unshelve)
            }

            item.zt == "1" -> {
                // 出租中（可能带预约标签）
                holder.getView<View>(R.id.ll_rentout_status).setVisibility(View.VISIBLE)

                // The reservation label needs both the platform flag and the account flag to equal
                // 1. Otherwise the plain renting badge is shown.
                if (item.platformBespeakAllow == 1 && item.bespeak_allow == 1) {
                    holder.setText(R.id.accountRentStatusLabel, "出租中/预约")
                        .setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_account_status_reserve)
                } else {
                    holder.setText(R.id.accountRentStatusLabel, "出租中")
                        .setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_account_status_renting)
                }
            }

            item.maintenance_status == 0 -> {
                // 定维中
                holder.getView<View>(R.id.ll_rentout_status).setVisibility(View.VISIBLE)
                holder.setText(R.id.accountRentStatusLabel, "官方维护中")
                    .setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_account_status_maintain)
            }
        }

        holder.setText(R.id.rent_item_zutime, item.szq + "小时起租")
        // The give label is hidden on every row.
        holder.setGone(R.id.tv_rent_give, true)

        //当前账号有店铺礼券
        if (item.is_have_shop_hb) {
            holder.setGone(R.id.tv_full_give, false)
            holder.setText(R.id.tv_full_give, "店铺红包")
        } else {
            holder.setGone(R.id.tv_full_give, true)
        }

        // A null or non-numeric deposit counts as 0 and shows the no-deposit text. For example,
        // "50" shows a 50-yuan deposit.
        val floatValue = item.bzmoney?.toFloatOrNull() ?: 0f

        if (floatValue > 0) {
            holder.setText(R.id.rent_item_isyajin, "押金${item.bzmoney}元")
        } else {
            holder.setText(R.id.rent_item_isyajin, "免押金")
        }

        // 展示并设置账号标签
        GameAccountTagAdapter.filterEmpty(item.accountTag)
            .takeIf { it.isNotEmpty() }
            ?.also {
                // The tag list gets a new horizontal layout manager and adapter on every bind,
                // using only the entries that remain after filterEmpty. With no tags, the list is
                // hidden instead.
                holder.setGone(R.id.accountTagsRV, false)
                holder.getView<RecyclerView>(R.id.accountTagsRV).run {
                    layoutManager = LinearLayoutManager(this@SpecialListAdapter.context, RecyclerView.HORIZONTAL, false)
                    adapter = GameAccountTagAdapter(it.toMutableList())

                    // The touch listener is given a function that performs a click on this row's
                    // itemView. This way, taps on the tag list open the row like any other tap.
                    setOnTouchListener(TouchClickListener(HolderClickFunction(holder)))
                }
            } ?: run {
            holder.setGone(R.id.accountTagsRV, true)
        }
        // A positive discount_value is shown with the discount suffix, for example "8.5" becomes
        // "8.5折". An empty or null value hides the label.
        if (!item.discount_value.isNullOrEmpty() && item.discount_value!!.toFloat() > 0) {
            holder.setVisible(R.id.tv_discount, true)
            holder.setText(R.id.tv_discount, "${item.discount_value}折")
        } else {
            holder.setVisible(R.id.tv_discount, false)
        }
    }

    /**
     * 主动触发RV点击事件
     */
    internal class HolderClickFunction(private val holder: BaseViewHolder) : Function<View, Void> {

        /**
         * Calling performClick runs whatever click listener is set on the row's item view. The
         * method returns null because Void has no instance.
         */
        override fun apply(input: View): Void? {
            holder.itemView.performClick()
            return null
        }

    }

}
