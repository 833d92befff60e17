/*
 * Lottie refresh indicator for QMUIPullRefreshLayout: a pull scrubs the animation's progress in
 * proportion to the drag, doRefresh loops it, and stop cancels it.
 */
package com.quamedex.libcommon.widget.qmuirefresh

import android.content.Context
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.R

class CommonRefreshView(context: Context) : LottieAnimationView(context), QMUIPullRefreshLayout.RefreshView {
    init {
        imageAssetsFolder = "images/"
        setAnimation("common_pull.json")
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // Square 80dp view, resolved to pixels and truncated to Int.
        val size = DisplayUtils.getDimenPx(context,
                R.dimen.dp80).toInt()
        layoutParams.height = size
        layoutParams.width = size
        setLayoutParams(layoutParams)
    }

    override fun onPull(offset: Int, totalDragDistance: Int, overPullOffset: Int) {
        // Drag events during the refresh loop are ignored so they cannot move the looping frame.
        if (isAnimating) {
            return
        }
        repeatCount = 1
        val animMax = 0.4f
        // A full drag reaches 0.4: offset 100 of 200 gives 0.2; offset 200 with overpull 50 gives
        // 0.4 + 0.1 = 0.5.
        val base = animMax * offset / totalDragDistance
        val overPullDelta = animMax * overPullOffset / totalDragDistance
        progress = if (overPullOffset > 0) {
            base + overPullDelta
        } else {
            base
        }
    }

    override fun doRefresh() {
        repeatCount = LottieDrawable.INFINITE
        progress = progress
        playAnimation()
    }

    override fun stop() {
        cancelAnimation()
    }


}
