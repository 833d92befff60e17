/*
 * Lottie refresh indicator for QMUIPullRefreshMainLayout, a 50dp square playing loading.json:
 * pulls map distance to animation progress, doRefresh loops the animation and stop cancels it.
 */
package com.quamedex.libcommon.widget.qmuirefresh.main

import android.content.Context
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.R

/**
 * 首页下拉刷新View
 */
class MainPageRefreshView(
    context: Context,

    ) :
    LottieAnimationView(context), QMUIPullRefreshMainLayout.RefreshView {

    companion object {
        /**
         * Share of the animation a full drag covers; over-pull adds to it at the same rate.
         */
        private const val PULL_RATIO = 0.4f
    }

    init {
        imageAssetsFolder = "images/"
        setAnimation("loading.json")
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val size: Int = DisplayUtils.getDimenPx(context, R.dimen.dp50).toInt()
        layoutParams.height = size
        layoutParams.width = size
        this.layoutParams = layoutParams
    }

    override fun onPull(newOffset: Int, totalDragDistance: Int, overPullOffset: Int) {
        // No scrubbing while the refresh loop plays.
        if (isAnimating) {
            return
        }
        repeatCount = 1
        val base: Float = PULL_RATIO * newOffset / totalDragDistance
        val overPullDelta = PULL_RATIO * overPullOffset / totalDragDistance
        // newOffset 150 of 300 gives 0.2; at 300 with overPullOffset 75 it is 0.4 + 0.1 = 0.5;
        // zero or negative over-pull adds nothing.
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
