package com.quamedex.libcommon.widget.statusbar

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

/**
 * Status bar on KitKat, which can't colour it: the bar is made translucent and a view of its
 * height and colour is laid under it, at the top of the decor view.
 */
internal object KitKatStatusBarImpl {
    private const val TAG_STATUS_BAR_VIEW = "kitkat_status_bar_view"

    fun setStatusBarColor(activity: Activity, color: Int) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val decor = window.decorView as ViewGroup
        var bar = decor.findViewWithTag<View>(TAG_STATUS_BAR_VIEW)
        if (bar == null) {
            bar = View(activity).apply { tag = TAG_STATUS_BAR_VIEW }
            decor.addView(
                bar, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight(activity), Gravity.TOP
                )
            )
        }
        bar.setBackgroundColor(color)
        // Keeps the content below the bar.
        activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)?.fitsSystemWindows = true
    }

    /** KitKat has no light mode of its own; the ROM's dark-icon mode is used where it has one. */
    fun setStatusBarLightMode(activity: Activity) {
        StatusBarDarkModeHelper.setDarkMode(activity)
    }

    private fun statusBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}
