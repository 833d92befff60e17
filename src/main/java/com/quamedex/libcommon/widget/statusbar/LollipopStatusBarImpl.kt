package com.quamedex.libcommon.widget.statusbar

import android.annotation.TargetApi
import android.app.Activity
import android.os.Build
import android.view.WindowManager

/** Status bar from Lollipop on: the window paints the bar in the given colour. */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
internal object LollipopStatusBarImpl {

    fun setStatusBarColor(activity: Activity, color: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    /** Light mode means dark status bar icons, for a light bar; false turns them back. */
    fun setStatusBarLightMode(activity: Activity, isLightMode: Boolean) {
        if (isLightMode) {
            StatusBarDarkModeHelper.setDarkMode(activity)
        } else {
            StatusBarDarkModeHelper.clearDarkMode(activity)
        }
    }
}
