/*
 * Turns any view event into a click on the holder's whole row by calling performClick on its
 * itemView, and always returns null.
 */
package com.quamedex.modulerent.adapter

import android.view.View
import androidx.arch.core.util.Function
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class ClickTrigger<I, O>(private val holder: BaseViewHolder) : Function<View, Void> {
    override fun apply(input: View): Void? {
        holder.itemView.performClick()
        return null
    }
}
