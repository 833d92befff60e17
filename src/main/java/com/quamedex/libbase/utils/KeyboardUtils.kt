/*
 * Hides the soft keyboard through the InputMethodManager, and guesses whether it is showing by how
 * far the visible frame falls short of the decor view.
 */
package com.quamedex.libbase.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 软键盘的隐藏与判断
 */
object KeyboardUtils {

    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** 可见区域比窗口矮出屏幕的 1/4 以上时认为软键盘在显示 */
    @JvmStatic
    fun isSoftInputVisible(activity: Activity): Boolean {
        val decor: View = activity.window.decorView
        val rect = Rect()
        decor.getWindowVisibleDisplayFrame(rect)
        // A decor height of 2000 and a visible bottom of 1200 give 800, which is above 500, so the
        // result is true.
        return decor.height - rect.bottom > decor.height / 4
    }
}
