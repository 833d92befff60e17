/*
 * Binds each string in the list as a Glide image source into the ImageView of an item_vp2_image
 * row.
 */
package com.quamedex.module.fastlogin.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.module.fastlogin.R
import java.util.ArrayList

class VP2ImageAdapter(data:ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_vp2_image,data) {
    override fun convert(holder: BaseViewHolder, item: String,) {
        // A transparent color is shown as the placeholder until the image loads.
        Glide.with(context).load(item).placeholder(R.color.color_df_transparent).into(holder.getView<ImageView>(R.id.iv_vp_item))

    }

}
