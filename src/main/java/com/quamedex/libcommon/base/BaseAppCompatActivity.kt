/*
 * Base activity that styles the status bar on creation and, when a subclass opts in, closes itself
 * on a rightward fling. onCreate first applies the default status bar style and then builds the
 * gesture detector. dispatchTouchEvent feeds each touch to that detector before normal dispatch,
 * but only while isSwipeBackEnabled returns true.
 */
package com.quamedex.libcommon.base

import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.annotation.ColorInt
import androidx.viewbinding.ViewBinding
import com.quamedex.libbase.base.QuameDexAppCompatActivity
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.R
import com.quamedex.libcommon.widget.statusbar.StatusBarCompat

abstract class BaseAppCompatActivity<VM : QuameDexBaseViewModel, VB : ViewBinding> :
    QuameDexAppCompatActivity<VM, VB>() {

    /**
     * Assigned in onCreate and read only when swipe-back is enabled.
     */
    private lateinit var mGestureDetector: GestureDetector

    // 是否启用侧滑返回
    protected open fun isSwipeBackEnabled(): Boolean = false

    /**
     * The detector's result is ignored, so even a fling that finishes the activity still goes
     * through normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isSwipeBackEnabled()) {
            mGestureDetector.onTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * On API 23+, isHideStatusBar chooses between light mode and painting the color, and
     * isMLightMode then sets or clears dark mode. Below 23, both flags are ignored and only the
     * color is applied, with alpha 80.
     */
    protected open fun overrideStatusBar(
        isHideStatusBar: Boolean = false,
        isMLightMode: Boolean = true,
        @ColorInt color: Int = DisplayUtils.getColorById(
            this, R.color.color_df_white
        )
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isHideStatusBar) {
                StatusBarCompat.setStatusBarLightMode(this, true)
            } else {
                StatusBarCompat.setStatusBarColor(this, color)
            }

            if (isMLightMode) {
                StatusBarCompat.setStatusBarDarkMode(this)
            } else {
                StatusBarCompat.clearStatusBarDarkMode(this)
            }
        } else {
            StatusBarCompat.setStatusBarColorWithAlpha(
                this,
                color, 80
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The color falls back to its default, the color_df_white resource.
        overrideStatusBar(false, true)
        mGestureDetector =
            GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    if (e1 != null && e2 != null) {
                        // Only rightward horizontal travel counts; velocity and vertical movement
                        // are ignored. With slide_back_offset at 100px, a fling from rawX 50 to
                        // 200 (150) finishes, while any leftward fling gives a negative value and
                        // never does.
                        if (e2.rawX - e1.rawX > DisplayUtils.getDimenPx(
                                this@BaseAppCompatActivity, R.dimen.slide_back_offset
                            )
                        ) {
                            finish()
                            return true
                        }
                    }
                    return super.onFling(e1, e2, velocityX, velocityY)
                }
            })
    }
}
