package com.quamedex.libbase.display

import android.view.View

/**
 * Click listener that ignores clicks repeated within the trigger delay.
 */
interface LazyClickListener : View.OnClickListener {

    fun onLazyClick(v: View?)
    /**
     * Shares the view-tag timing with clickWithTrigger; a null view is ignored.
     */
    override fun onClick(v: View?) {
        if (v != null && v.isTriggerAllowed()) {
            onLazyClick(v)
        }
    }
}
