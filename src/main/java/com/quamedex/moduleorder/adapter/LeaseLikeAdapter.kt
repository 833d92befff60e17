/*
 * Binds a MayLikeVO to a rental-account row whose layout id is passed in. The row shows cover,
 * platform-iconed title, zone and server, price, rent speed, status badge, gift and deposit
 * labels, and a nested tag list. The list starts empty until data is set. Each optional view is
 * set both ways in every bind, because holders are recycled. Taps on the nested tag list are sent
 * back to the row's itemView.
 */
package com.quamedex.moduleorder.adapter

import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.arch.core.util.Function
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.formatWithPrefix
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.helper.orFalse
import com.quamedex.libcommon.util.TouchClickListener
import com.quamedex.libcommon.widget.CenteredImageSpan
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.vo.MayLikeVO

class LeaseLikeAdapter(layoutResId: Int) : BaseQuickAdapter<MayLikeVO, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: MayLikeVO) {
        loadImageUrl(
            imageView = helper.getView(R.id.iv_home_list),
            context = context,
            url = item.imgurl,
            radius = 10
        )
        // 标题
        var pn = SpannableString(Html.fromHtml("&nbsp;&nbsp;" + item.pn))
        // The two &nbsp; give index 0 for the platform icon and a gap after it. Without an
        // "android" or "ios" prefix (case-sensitive), the plain title is used.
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
        textView.setText("${item.pmoney}")
        // 出租速度
        if (!TextUtils.isEmpty(item.c_rank)){
            helper.setGone(R.id.tv_home_deal, false)
            helper.setText(R.id.tv_home_deal, item.c_rank.formatWithPrefix())
        }else{
            helper.setGone(R.id.tv_home_deal, true)
        }
        //确认当前的状态
        helper.getView<LinearLayout>(R.id.contentLayout).alpha = 1.0f
        // The fade and badge are reset before the status check so that a holder recycled from a
        // delisted row does not stay at alpha 0.6 or keep an old badge.
        helper.getView<LinearLayout>(R.id.ll_rentout_status).visibility = View.GONE
        // Only the first match applies, and zt wins over maintenance_status. So zt "-1" with
        // maintenance_status 0 shows 已下架. With no match, the badge stays hidden.
        when {
            ("-1" == item.zt) -> {
                helper.getView<LinearLayout>(R.id.contentLayout).alpha = 0.6f
                helper.getView<LinearLayout>(R.id.ll_rentout_status).visibility = View.VISIBLE
                helper.setText(R.id.accountRentStatusLabel,"已下架")
                helper.setImageResource(R.id.accountRentStatusIcon,R.drawable.ic_account_status_reserve_unshelve)
            }
            "1" == item.zt -> {
                helper.getView<LinearLayout>(R.id.ll_rentout_status).visibility = View.VISIBLE
                //出租状态 1出租中  -1已下架  ；预约状态 1开启
                if (("1"==item.platformBespeakAllow) && ("1" == item.bespeak_allow)) {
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
        if (item.has_rent_give == 1 && !TextUtils.isEmpty(item.rent_give_remark)) {
            // The gift label needs has_rent_give equal to 1 and a non-empty remark.
            helper.setGone(R.id.tv_rent_give, false)
            helper.setText(R.id.tv_rent_give, item.rent_give_remark)
        } else {
            helper.setGone(R.id.tv_rent_give, true)
        }
        // 满赠
        if (item.is_have_shop_hb.orFalse() && !TextUtils.isEmpty(item.shop_hb_desc)) {
            helper.setGone(R.id.tv_full_give, false)
            helper.setText(R.id.tv_full_give, item.shop_hb_desc)
        } else {
            helper.setGone(R.id.tv_full_give, true)
        }

        // 是否押金
        try {
            // The !! is reached only after the emptiness check. "25" shows 押金25元, while "0", a
            // negative value or unparseable text shows 免押金.
            if (!TextUtils.isEmpty(item.bzmoney) && item.bzmoney!!.toFloat() > 0.toFloat()) {
                helper.setText(R.id.rent_item_isyajin, "押金" + item.bzmoney + "元")
            } else {
                helper.setText(R.id.rent_item_isyajin, "免押金")
            }
        } catch (ex:Exception) {
            helper.setText(R.id.rent_item_isyajin, "免押金")
        }
        // 是否展示下架时间
        if ("2" == item.offline) {
            // The offline-time row is shown only for offline "2".
            helper.setGone(R.id.ll_time_xiax, false)
        } else {
            helper.setGone(R.id.ll_time_xiax, true)
        }

        //游戏账号tag
        val accountTags = GameAccountTagAdapter.filterNonEmpty(item.accountTag)
        // The cleaned tag list decides visibility. A new horizontal layout manager and adapter are
        // set on each bind.
        if(accountTags.isNotEmpty()) {
            helper.setGone(R.id.accountTagsRV, false)
            val accountTagsRV = helper.getView<RecyclerView>(R.id.accountTagsRV)
            accountTagsRV.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            accountTagsRV.adapter = GameAccountTagAdapter(accountTags.toMutableList())
            // The callback clicks the row's itemView, so a tap on the tag strip can reach the
            // row's own click.
            accountTagsRV.setOnTouchListener(TouchClickListener(LeaseLikeHolderClick<Any?, Any?>(helper)))
        }else{
            helper.setGone(R.id.accountTagsRV, true)
        }
    }
    /**
     * apply ignores its view argument, clicks the held row, and returns null for Void?.
     */
    private class LeaseLikeHolderClick<I, O>(private val holder: BaseViewHolder) : Function<View, Void?> {
        override fun apply(`object`: View): Void? {
            holder.itemView.performClick()
            return null
        }
    }
}
