/*
 * Binds each ListBean to one rental-account row: cover image, a title led by a platform icon, zone
 * and server, price, deposit, gift labels, a status badge and a nested horizontal tag list.
 * BaseQuickAdapter calls convert once for each row it binds, and holders are recycled, so each
 * optional view gets both its shown and its hidden state in every bind. Tags are cleaned with
 * GameAccountTagAdapter.filterNonEmpty. Touches on the nested tag list are sent back to the row's
 * own itemView.
 */
package com.quamedex.moduleorder.adapter

import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.arch.core.util.Function
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.formatWithPrefix
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.util.TouchClickListener
import com.quamedex.libcommon.widget.CenteredImageSpan
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.vo.ListBean
import android.view.View

/**
 * Rows are inflated from item_rent_list417, and the list starts from the constructor's data.
 * LoadMoreModule enables the library's load-more support for this adapter.
 */
class AccountRecommendAdapter(data:MutableList<ListBean>) : BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.item_rent_list417,data), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: ListBean) {
        loadImageUrl(
            imageView = helper.getView(R.id.iv_home_list),
            context = context,
            url = item.imgurl,
            radius = 10
        )
        // 标题
        var pn = SpannableString(Html.fromHtml("&nbsp;&nbsp;" + item.pn))
        // Html.fromHtml turns the two &nbsp; into real characters. The span covers index 0 only,
        // so the first space becomes the platform icon and the second stays as a gap before the
        // title. With no "android" or "ios" prefix (case-sensitive), the plain title is shown with
        // no leading spaces.
        when {
            !TextUtils.isEmpty(item.yx) && item.yx?.startsWith("android")==true -> {
                val iconSpan = CenteredImageSpan(context, R.drawable.icon_list_flag_android)
                pn.setSpan(iconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            !TextUtils.isEmpty(item.yx) && item.yx?.startsWith("ios")==true -> {
                val iconSpan = CenteredImageSpan(context, R.drawable.icon_list_flag_ios)
                pn.setSpan(iconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            else -> {
                pn = SpannableString(item.pn)
            }
        }
        helper.setText(R.id.tv_rent_introduce, pn)

        // 游戏大区
        if(item.game_zone_name.orDefault() == item.game_server_name.orDefault()) {
            // When the zone and server names match after orDefault, the zone text is blanked and
            // its separator hidden, so the name appears only once. Otherwise zone, separator and
            // server are all shown.
            helper.setText(R.id.rent_item_gamequ, "")
                .setVisible(R.id.rent_game_split,false)
                .setText(R.id.rent_item_gameservice, item.game_server_name)
        }else {
            helper.setText(R.id.rent_item_gamequ, item.game_zone_name)
                .setVisible(R.id.rent_game_split,true)
                .setText(R.id.rent_item_gameservice, item.game_server_name)
        }
        // 出租金额
        val textView=helper.getView<TextView>(R.id.tv_rent_item_amount)
        textView.text = "${item.pmoney}"
        // 出租速度
        helper.setText(R.id.tv_home_deal, item.c_rank.formatWithPrefix())
        //确认当前的状态
        helper.getView<LinearLayout>(R.id.contentLayout).alpha = 1.0f
        helper.getView<LinearLayout>(R.id.ll_rentout_status).visibility = View.GONE
        // Only the first matching branch runs, and zt is tested before maintenance_status. So zt
        // "1" with maintenance_status 0 shows 出租中, not 官方维护中. When nothing matches, the badge
        // stays hidden from the reset above.
        when {
            ("-1" == item.zt) -> {
                helper.getView<LinearLayout>(R.id.contentLayout).alpha = 0.6f
                helper.getView<LinearLayout>(R.id.ll_rentout_status).visibility = View.VISIBLE
                helper.setText(R.id.accountRentStatusLabel,"已下架")
                helper.setImageResource(R.id.accountRentStatusIcon,R.drawable.ic_account_status_reserve_unshelve)
            }
            "1" == item.zt -> {
                // The reservation badge needs both platformBespeakAllow (compared ignoring case)
                // and bespeak_allow to be "1". In every other case the plain renting badge is
                // used.
                helper.getView<LinearLayout>(R.id.ll_rentout_status).visibility = View.VISIBLE
                //出租状态 1出租中  -1已下架  ；预约状态 1开启
                if ("1".equals(item.platformBespeakAllow,true) && ("1" == item.bespeak_allow)) {
                    helper.setText(R.id.accountRentStatusLabel,"出租中/预约")
                    helper.setImageResource(R.id.accountRentStatusIcon,R.drawable.ic_account_status_reserve)
                } else {
                    helper.setText(R.id.accountRentStatusLabel,"出租中")
                    helper.setImageResource(R.id.accountRentStatusIcon,R.drawable.ic_account_status_renting)
                }
            }
            item.maintenance_status == 0 -> {
                helper.getView<LinearLayout>(R.id.ll_rentout_status).visibility = View.VISIBLE
                helper.setText(R.id.accountRentStatusLabel,"官方维护中")
                helper.setImageResource(R.id.accountRentStatusIcon,R.drawable.ic_account_status_maintain)
            }
        }

        // 几小时起租
        helper.setText(R.id.rent_item_zutime, item.szq + "小时起租")
        // 赠送
        if (item.has_rent_give==1 && !TextUtils.isEmpty(item.rent_give_remark)) {
            // The gift label shows only when has_rent_give is 1 and the remark is non-empty.
            helper.setGone(R.id.tv_rent_give, false)
            helper.setText(R.id.tv_rent_give, item.rent_give_remark)
        } else {
            helper.setGone(R.id.tv_rent_give, true)
        }

        // 满赠
        if (item.is_have_shop_hb && !TextUtils.isEmpty(item.shopHbDesc)) {
            // The shop-bonus label needs is_have_shop_hb true and a non-empty shopHbDesc.
            helper.setGone(R.id.tv_full_give, false)
            helper.setText(R.id.tv_full_give, item.shopHbDesc)
        } else {
            helper.setGone(R.id.tv_full_give, true)
        }
        // 是否押金
        try {
            // A deposit of "30" parses to 30.0 and shows 押金30元. Empty, zero or negative values
            // show 免押金, and so does text that fails to parse, through the catch below.
            if (!TextUtils.isEmpty(item.bzmoney) && item.bzmoney.toString().toFloat() > 0.toFloat()) {
                helper.setText(R.id.rent_item_isyajin, "押金" + item.bzmoney + "元")
            } else {
                helper.setText(R.id.rent_item_isyajin, "免押金")
            }
        } catch (ex:Exception) {
            helper.setText(R.id.rent_item_isyajin, "免押金")
        }
        // 是否展示下架时间
        if ("2" == item.offline) {
            // The offline-time row appears only when offline is exactly the string "2".
            helper.setGone(R.id.ll_time_xiax, false)
        } else {
            helper.setGone(R.id.ll_time_xiax, true)
        }
        //游戏账号tag
        val accountTags = GameAccountTagAdapter.filterNonEmpty(item.accountTag)
        if(accountTags.isNotEmpty()) {
            helper.setGone(R.id.accountTagsRV, false)
            val accountTagsRV = helper.getView<RecyclerView>(R.id.accountTagsRV)
            // A new horizontal layout manager and adapter are set on every bind, which replaces
            // whatever the recycled holder had.
            accountTagsRV.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            accountTagsRV.adapter = GameAccountTagAdapter(accountTags)
            accountTagsRV.setOnTouchListener(TouchClickListener(AccountRecommendHolderClick<Any?, Any?>(helper)))
        }else{
            helper.setGone(R.id.accountTagsRV, true)
        }

    }
    /**
     * apply ignores the view it receives, clicks the bound row's itemView instead, and returns
     * null as its Void? result.
     */
    private class AccountRecommendHolderClick<I, O>(private val holder: BaseViewHolder) : Function<View, Void?> {
        override fun apply(`object`: View): Void? {
            holder.itemView.performClick()
            return null
        }
    }
}
