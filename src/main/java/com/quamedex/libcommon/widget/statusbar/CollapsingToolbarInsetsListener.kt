/*
 * Returns the insets untouched; once set as a view's listener it replaces that view's default
 * inset handling, so the view itself applies no inset padding.
 */
package com.quamedex.libcommon.widget.statusbar

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * CollapsingToolbar 状态栏着色时使用的 WindowInsets 监听，原样返回 insets
 */
class CollapsingToolbarInsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {

        return insets
    }

}
