/*
 * Shows a one-time rent-account recommendation dialog whose data comes from a JSON string in
 * userCache under "user_rp_rent_recommend_data", not from its arguments.
 * RentRecommendDialogLauncher writes that entry before showing the dialog, and initView reads it,
 * parses it into a RentRecommendBean and then deletes it, so each stored recommendation is shown
 * once. initView fills the title, the shop red-packet gif, the picture, the zone/server text and
 * the hourly price, and wires the buttons. Tapping the recommended account reports the click,
 * opens the rent detail route and closes the dialog.
 */
package com.quamedex.modulerent.ui.rp

import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.utils.glide.GlideApp
import com.quamedex.libcommon.widget.CenteredImageSpan
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.DialogRpRentRecommendOldlyBinding
import com.quamedex.modulerent.util.BrowseAccountTracking
import com.quamedex.modulerent.vo.RentRecommendBean
import com.google.gson.reflect.TypeToken

class RPRentRecommendOldlyDialog :
    QuameDexAppDialogFragment<DialogRpRentRecommendOldlyBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRpRentRecommendOldlyBinding {
        return DialogRpRentRecommendOldlyBinding.inflate(inflater)
    }

    override fun initData() {
        // Makes the dialog non-cancelable from outside and gives it a scale-to-center animation.
        isOutCancel = false
        setAnimStyle(R.style.DialogAnimationScaleToCenter)
    }

    override fun initView() {
        // Only create() sets arguments (an empty Bundle), so a dialog built any other way closes
        // at once.
        if (arguments == null) {
            dismiss()
            return
        }
        val recommendBeanJsonStr = userCache.string("user_rp_rent_recommend_data")
        val type = object : TypeToken<RentRecommendBean>() {}.type
        // If no bean can be parsed from the cached string, there is nothing to show and the dialog
        // closes.
        val data : RentRecommendBean? = GsonUtils.fromJson(recommendBeanJsonStr, type)
        if (data == null) {
            dismiss()
            return
        }
        // 清空数据
        userCache.delete("user_rp_rent_recommend_data")
        //标题
        var titleStr : SpannableString = SpannableString(Html.fromHtml("&nbsp;&nbsp;" + data.pn))
        // The two leading &nbsp; become space characters. The icon span covers the first one
        // (0..1) and the second keeps a gap before the name.
        if (data.yx == "android") {
            titleStr.setSpan(CenteredImageSpan(context, R.drawable.icon_list_flag_android),
                0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else if (data.yx == "ios") {
            titleStr.setSpan(CenteredImageSpan(context, R.drawable.icon_list_flag_ios),
                0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            // Any other platform value gets the plain name without the two leading spaces, so no
            // icon and no gap are shown.
            titleStr = SpannableString(data.pn.toString())
        }
        binding.tvTitle.text = titleStr
        //是否开通店铺红包
        if (data.is_have_shop_hb) {
            binding.ivHaveShopHb.visibility = View.VISIBLE
            // The gif is loaded only when the shop has a red packet; otherwise the view is GONE
            // and takes no space.
            GlideApp.with(mDialogContext).asGif().load(R.drawable.rent_shop_red_packet_gif).into(binding.ivHaveShopHb)
        } else {
            binding.ivHaveShopHb.visibility = View.GONE
        }
        //图标
        loadImageUrl(binding.ivPic, mDialogContext, data.imgurl, 10)
        //描述, 过滤和区服名一样的描述
        if (data.game_zone_name == data.game_server_name) {
            binding.tvDec.text = data.game_server_name
        } else {
            binding.tvDec.text = data.game_zone_name + "/" + data.game_server_name
        }
        //价格
        binding.tvPrice.text = String.format("¥ %s/时", data.pmoney)
        //取消
        binding.ivClose.setOnClickListener {dismiss()}
        //推荐账号
        binding.rlRecommedOne.setOnClickListener {
            // The click is reported before navigating, and the detail screen gets
            // recommendDialog=true so it knows it was opened from this dialog.
            BrowseAccountTracking.reportRecommendAccountClick(data.id.orDefault())
            ARouter.getInstance().build("/rent/rent_detail")
                .withString("id", data.id.orDefault())
                .withBoolean("recommendDialog", true).navigation()
            dismiss()
        }
    }

    companion object {
        fun create() : RPRentRecommendOldlyDialog {
            val dialog = RPRentRecommendOldlyDialog()
            dialog.arguments = Bundle()
            return dialog
        }
    }
}
