/*
 * Shows a list of screenshot image sources as thumbnails, each loaded by Glide into the row's
 * ImageView.
 */
package com.quamedex.moduleuser.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.moduleuser.R

/**
 * 截图RecyclerView适配器
 */
class ScreenShotRcvAdapter(data :ArrayList<String>) : BaseQuickAdapter<String,BaseViewHolder>(R.layout.user_item_screen_shot, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        // Each string is handed to Glide unchanged. RESOURCE caching keeps only the decoded result
        // on disk, and the cross-fade animates the image in once it loads.
        Glide.with(helper.itemView.context)
                .load(item)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(helper.getView<ImageView>(R.id.iv_screen_shot))
    }
}
