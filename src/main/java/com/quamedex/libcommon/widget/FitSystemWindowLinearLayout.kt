/*
 * LinearLayout that lets system-window insets pad only its bottom edge. Both inset paths are
 * overridden. The legacy fitSystemWindows zeroes the left, top and right values before the default
 * handling, and onApplyWindowInsets passes the parent a copy that keeps just the bottom inset.
 */
package com.quamedex.libcommon.widget

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout
import androidx.annotation.RequiresApi

/**
 * 仅仅拦截底部插入
 */
class FitSystemWindowLinearLayout : LinearLayout {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)


    /**
     * The Rect is changed in place before it is handed to the default handling.
     */
    override fun fitSystemWindows(insets: Rect): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            insets.left = 0
            insets.top = 0
            insets.right = 0
        }
        return super.fitSystemWindows(insets)
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT_WATCH)
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Example: insets of left 0, top 48, right 0, bottom 96 reach the parent as 0, 0, 0,
            // 96.
            return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, insets.systemWindowInsetBottom))
        } else {
            return insets
        }
    }

}
