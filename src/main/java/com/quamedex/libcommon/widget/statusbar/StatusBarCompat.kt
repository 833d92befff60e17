/*
 * Status bar styling entry point that dispatches on API level: color and light-mode calls use the
 * Lollipop implementation on API 21 and up, the KitKat one on 19 and 20, and do nothing below;
 * dark-text calls go straight to StatusBarDarkModeHelper.
 */
package com.quamedex.libcommon.widget.statusbar

import android.annotation.TargetApi
import android.app.Activity
import android.os.Build
import com.quamedex.libcommon.widget.statusbar.util.ColorBlender

object StatusBarCompat {

    /**
     * 设置状态栏颜色
     *
     * @param activity 需要设置的activity
     * @param color    状态栏颜色值
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun setStatusBarColor(activity: Activity, color:Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LollipopStatusBarImpl.setStatusBarColor(activity, color)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            KitKatStatusBarImpl.setStatusBarColor(activity, color)
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun setStatusBarColorWithAlpha(activity: Activity, color: Int, alpha: Int) {
        // ColorBlender's result, a single color value, then takes the same API-level dispatch as
        // setStatusBarColor.
        val blendedColor = ColorBlender.blendColor(color, alpha)
        setStatusBarColor(activity, blendedColor)
    }

    /**
     * 清除状态栏黑色字体
     *
     * @param activity
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun clearStatusBarDarkMode(activity: Activity) {
        // Undoes only what setStatusBarDarkMode recorded earlier in the process; with nothing
        // recorded it leaves the window as is.
        StatusBarDarkModeHelper.clearDarkMode(activity)
    }

    /**
     * 动态设置状态栏字体颜色是否变为黑色
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun setStatusBarDarkMode(activity: Activity) {
        // The helper's first successful method is reused by every later call.
        StatusBarDarkModeHelper.setDarkMode(activity)
    }

    /**
     * 设置状态栏亮色模式
     *
     * @param activity 需要设置的activity
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun setStatusBarLightMode(activity: Activity, isLightMode: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LollipopStatusBarImpl.setStatusBarLightMode(activity, isLightMode);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            KitKatStatusBarImpl.setStatusBarLightMode(activity);
        }
    }
}
