/*
 * Wraps a list row's view holder as a function that, when applied to any view, clicks the row's
 * item view and returns null.
 */
package com.quamedex.modulerent.ui.shop

import android.view.View
import androidx.arch.core.util.Function
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class HolderClickFunction(private val holder : BaseViewHolder) : Function<View, Void?> {
    override fun apply(input: View?): Void? {
        holder.itemView.performClick();
        return null
    }
}
