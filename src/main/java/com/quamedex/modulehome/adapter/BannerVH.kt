/*
 * Caches one banner page's image view, found once at creation so that each bind reuses it.
 */
package com.quamedex.modulehome.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.modulehome.R

class BannerVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ivImage: ImageView = itemView.findViewById(R.id.iv_icon)
}
