/*
 * Binds user appraisals into item_rent_detail_appraise rows with an avatar, name, time, text, an
 * optional seller reply and a star rating. For each row, convert loads the avatar through Glide as
 * a circle-cropped image with a cross-fade, then fills the text views and the XRatingBar.
 */
package com.quamedex.modulerent.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.toHttpsUrl
import com.quamedex.libcommon.widget.XRatingBar
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.AppraiseDetailVO

class AppraiseAdapter(data: ArrayList<AppraiseDetailVO>) :
    BaseQuickAdapter<AppraiseDetailVO, BaseViewHolder>(
        R.layout.item_rent_detail_appraise,
        data
    ), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: AppraiseDetailVO) {
        // The URL goes through toHttpsUrl before loading, and icon_left_menu_cs is shown as the
        // placeholder while the image loads.
        Glide.with(context).load(item.userHead.toHttpsUrl())
            .transition(DrawableTransitionOptions().crossFade()).transform(CircleCrop())
            .placeholder(R.drawable.icon_left_menu_cs)
            .into(helper.getView<ImageView>(R.id.iv_user_head))

        helper.setText(R.id.tv_user_name, item.userName)
        helper.setText(R.id.tv_appraise_time, item.appraiseTime)
        helper.setText(R.id.tv_appraise_content, item.appraiseContent)

        // The reply view is set only when salerRN is non-empty. Otherwise this method clears and
        // hides that view.
        if (!item.salerRN.isNullOrEmpty()) {
            helper.setText(R.id.tv_appraise_response, item.salerRN)
            helper.setVisible(R.id.tv_appraise_response, true)
        } else {
            helper.setText(R.id.tv_appraise_response, "")
            helper.setGone(R.id.tv_appraise_response, true)
        }
        // appraiseLevel goes straight to setCountSelected with no range check.
        helper.getView<XRatingBar>(R.id.rb_appraise_level).setCountSelected(item.appraiseLevel)
    }
}
