/*
 * Switches status bar icons and text between dark and light by trying MIUI window extra flags on
 * older MIUI, then Meizu private layout fields, then the standard light-status-bar flag.
 * setDarkMode probes in that order until one succeeds and caches the winner in darkModeType, which
 * later setDarkMode and clearDarkMode calls reuse for any activity. Reflection failures are
 * swallowed and reported as false.
 */
package com.quamedex.libcommon.widget.statusbar

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.quamedex.libcommon.widget.statusbar.util.RomDetector

/**
 * 设置状态栏字体深色/浅色模式，兼容MIUI、魅族及6.0以上系统
 */
object StatusBarDarkModeHelper {

    /**
     * Process-wide cache: 0 until a method succeeds, then 1 for MIUI, 2 for Meizu or 3 for the
     * standard flag; nothing resets it.
     */
    private var darkModeType = 0
    /**
     * 执行成功的动作
     *
     * @param activity
     * @return
     */
    private fun applyDarkModeByType(activity: Activity?, darkModeType: Int): Boolean = when {
        //MIUI
        darkModeType == 1 -> {
            setMiuiDarkMode(activity!!.window, true)
        }
        darkModeType == 2 -> {
            //魅族手机
            setMeizuDarkMode(activity!!.window, true)
        }
        darkModeType == 3 -> {
            //6.0以上
            applyMarshmallowDarkMode(activity!!.window, true)
        }
        else -> false
    }


    /**
     * 6.0之后使用系统标准API来设置状态栏字体颜色
     *
     * @param window
     * @param isDarkMode
     * @return
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun applyMarshmallowDarkMode(window: Window, isDarkMode: Boolean): Boolean {
        val decorView = window.decorView

        // isDarkMode selects the light-status-bar flag, which requests dark icons; otherwise only
        // LAYOUT_STABLE is set, dropping that flag.
        val  systemUiFlags = if (isDarkMode) {
            //白色
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            //黑色
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        // systemUiVisibility is replaced wholesale, so buildSystemUiFlags carries over fullscreen,
        // hide-navigation and immersive-sticky bits already on the decor view to keep them.
        decorView.systemUiVisibility = buildSystemUiFlags(window, systemUiFlags)
        // MIUI's extra flag is set to match too; its result is ignored and this method always
        // returns true.
        if (RomDetector.isMiui()) {
            setMiuiDarkMode(window, isDarkMode)
        }
        return true
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun buildSystemUiFlags(window: Window, originFlags: Int): Int {
        var flags = originFlags
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_FULLSCREEN)
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        return addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
    }

    /**
     * Keeps flag only if all its bits are already on the decor view: with FULLSCREEN set there, 0
     * becomes FULLSCREEN; otherwise originFlags returns unchanged.
     */
    fun addFlagIfSet(window: Window, originFlags: Int, flag: Int): Int {
        val decorView = window.decorView
        return if (decorView.systemUiVisibility and flag == flag) {
            originFlags or flag
        } else originFlags
    }

    /**
     * 判断当前的手机是否需要兼容黑色字体
     *
     * @return true需要去修改适配
     */
    private fun needsFallbackDarkMode(): Boolean {
        val romDetector = RomDetector
        // && binds tighter than ||, so this holds on MIUI below API 23, or whenever any of
        // isMiuiV5 to isMiuiV8 is true, at any API level.
        return romDetector.isMiui() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M || romDetector.isMiuiV5() || romDetector.isMiuiV6() || romDetector.isMiuiV7() || romDetector.isMiuiV8()
    }

    /**
     * MIUI暗黑模式
     *
     * @param window
     * @param isDarkMode 是否设置黑暗模式
     * @return 是否设置成功
     */
    fun setMiuiDarkMode(window: Window?, isDarkMode: Boolean): Boolean {
        if (window == null) {
            return false
        }
        val clazz = window.javaClass
        try {
            @SuppressLint("PrivateApi")
            val layoutParamsClass = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val darkModeFlag = field.getInt(layoutParamsClass)
            val setExtraFlags = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
            if (isDarkMode) {
                //状态栏透明且黑色字体
                setExtraFlags.invoke(window, darkModeFlag, darkModeFlag)
            } else {
                //清除黑色字体
                setExtraFlags.invoke(window, 0, darkModeFlag)
            }
            return true
        } catch (ignored: Exception) {
        }

        // Reached when any lookup or the invocation throws.
        return false
    }

    /**
     * 设置魅族手机状态栏字体颜色
     *
     * @param window
     * @param isDarkMode
     * @return
     */
    fun setMeizuDarkMode(window: Window?, isDarkMode: Boolean): Boolean {
        if (window == null) {
            return false
        }
        // Runs first and whatever the Meizu lookup below does, so the standard flags are applied
        // even when this method returns false.
        applyMarshmallowDarkMode(window, isDarkMode)

        try {
            val lp = window.attributes
            val darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            darkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            val bit = darkFlag.getInt(null)
            var value = meizuFlags.getInt(lp)
            // OR sets the bit; AND with its inverse clears just that bit and keeps the other Meizu
            // flags.
            value = if (isDarkMode) {
                value or bit
            } else {
                value and bit.inv()
            }
            meizuFlags.setInt(lp, value)
            window.attributes = lp
            return true
        } catch (ignored: Exception) {
        }

        return false
    }

    fun clearDarkMode(activity: Activity?): Boolean {
        if (activity == null) {
            return false
        }
        // Follows the method cached by setDarkMode; type 0 means nothing was applied, so it
        // returns true without touching the window.
        return when {
            darkModeType == 0 -> {
                //白色
                true
            }
            darkModeType == 1 -> {
                //白色
                setMiuiDarkMode(activity.window, false)
            }
            darkModeType == 2 -> {
                //白色
                setMeizuDarkMode(activity.window, false)
            }
            darkModeType == 3 -> {
                //白色
                applyMarshmallowDarkMode(activity.window, false)
            }
            else -> true
        }
    }

    fun setDarkMode(activity: Activity?): Boolean {
        if (activity == null) {
            return false
        }
        if (RomDetector.isDarkModeUnsupported()) {
            return  false
        }
        // After a success the probe is skipped and the cached method is reapplied.
        if (darkModeType != 0) {
            return applyDarkModeByType(activity, darkModeType)
        }
        when {
            //MIUI 设置失败之后，采取魅族的黑色方案，成功就立即返回
            needsFallbackDarkMode() && setMiuiDarkMode(activity.window, true) -> {
                // Types are recorded only on success; below API 23 with every probe failing,
                // darkModeType stays 0 and the next call probes again.
                darkModeType = 1
                return true
            }
            // Tried on every ROM that skipped or failed the MIUI branch, and it applies the
            // standard flags before its own lookup.
            setMeizuDarkMode(activity.window, true) -> {
                darkModeType = 2
                return true
            }
            // Reached when the Meizu fields are missing; the standard method always returns true,
            // so type 3 is cached unconditionally.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                applyMarshmallowDarkMode(activity.window, true)
                darkModeType = 3
                return true
            }
            else -> {
                return false
            }
        }
    }
}
