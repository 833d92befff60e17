/*
 * Pager title that scales itself between 1.0 and 1.4 on both axes as its page is entered or left,
 * after the parent's own transition runs.
 */
package com.quamedex.libcommon.widget.indicator

import android.content.Context

/**
 * 标题类，内部对文本变大缩小做了缩放处理
 */
class ScaleTransitionPagerTitleView(context: Context) : ClipPagerTitleView(context) {

    /**
     * Peak size; at 0.5 either hook yields 1.2, as 1.0 + 0.4 × 0.5.
     */
    private val scale = 1.4f

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        scaleX = scale + (1.0F - scale) * leavePercent
        scaleY = scale + (1.0F - scale) * leavePercent
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        scaleX = 1.0F + (scale - 1.0F) * enterPercent
        scaleY = 1.0F + (scale - 1.0F) * enterPercent
    }

}
