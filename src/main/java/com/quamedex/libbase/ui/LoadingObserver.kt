/*
 * Drives one loading dialog from a Boolean stream: true shows it, false dismisses it, and null is
 * ignored.
 */
package com.quamedex.libbase.ui

import android.content.Context
import androidx.lifecycle.Observer

class LoadingObserver(context: Context) : Observer<Boolean?> {

    /**
     * Each observer creates one dialog, so repeated true or false values act on that same dialog.
     */
    private val dialog = LoadingDialog(context)

    override fun onChanged(show: Boolean?) {
        if (show == null) return
        if (show) dialog.show() else dialog.dismiss()
    }
}
