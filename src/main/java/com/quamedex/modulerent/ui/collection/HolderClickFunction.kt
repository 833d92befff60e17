/*
 * Forwards a click from an inner view to the whole row's itemView, so the row's own click handling
 * runs.
 */
package com.quamedex.modulerent.ui.collection

import android.view.View
import androidx.arch.core.util.Function
import com.chad.library.adapter.base.viewholder.BaseViewHolder

//将点击转发给整个条目
internal class HolderClickFunction(private val holder: BaseViewHolder) :
    Function<View, Void> {
    override fun apply(input: View?): Void? {
        holder.itemView.performClick()
        return null
    }
}
