/*
 * Holds a banner row view and caches its iv_icon ImageView, found once at construction.
 */
package com.quamedex.modulerent.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.modulerent.R

class BannerVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val iconView: ImageView = itemView.findViewById(R.id.iv_icon)
}
