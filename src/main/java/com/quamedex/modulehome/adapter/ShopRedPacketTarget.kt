/*
 * Glide target that sets a loaded drawable as the background of a row's ll_rpBg container. It
 * holds the row holder rather than a view, so the image lands on whatever item that holder shows
 * when loading finishes.
 */
package com.quamedex.modulehome.adapter

import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.modulehome.R

class ShopRedPacketTarget(private val holder: BaseViewHolder) : SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        holder.getView<LinearLayout>(R.id.ll_rpBg).background = resource
    }
}
