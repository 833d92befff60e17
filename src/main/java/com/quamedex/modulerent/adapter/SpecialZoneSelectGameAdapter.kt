/*
 * Shows the games available to pick: each row has the game title and its logo, which Glide loads
 * after converting the URL with toHttpsUrl.
 */
package com.quamedex.modulerent.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.toHttpsUrl
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.GameSxBean

class SpecialZoneSelectGameAdapter(layoutResId: Int) : BaseQuickAdapter<GameSxBean, BaseViewHolder>(layoutResId, null) {

    override fun convert(holder: BaseViewHolder, gameBean: GameSxBean) {
        holder.setText(R.id.tv_circle_name, gameBean.title)
        // circleCrop crops the logo to a circle before Glide sets it into iv_circle_pic.
        Glide.with(this.context).load((gameBean.app_logo.toString()).toHttpsUrl()).apply(RequestOptions().circleCrop())
            .into(holder.getView<ImageView>(R.id.iv_circle_pic))
    }

}
