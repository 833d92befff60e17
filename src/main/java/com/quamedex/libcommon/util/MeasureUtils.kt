/*
 * Small measuring helpers for custom views' onMeasure and for text drawing.
 */
package com.quamedex.libcommon.util

import android.graphics.Paint
import android.view.View

/**
 * 自定义 View 的测量：文字高度、按 MeasureSpec 取尺寸
 */
object MeasureUtils {
    @JvmStatic
    fun getTextHeight(paint: Paint): Float {
        val metrics = paint.fontMetrics
        // ascent is negative, so an ascent of -30 and a descent of 8 give 38.
        return metrics.descent - metrics.ascent
    }

    /** EXACTLY 取给定值，AT_MOST 取两者较小，UNSPECIFIED 取默认值 */
    @JvmStatic
    fun measureSize(measureSpec: Int, defaultSize: Int): Int {
        // AT_MOST 200 with a default of 300 yields 200; UNSPECIFIED yields 300.
        val size = View.MeasureSpec.getSize(measureSpec)
        return when (View.MeasureSpec.getMode(measureSpec)) {
            View.MeasureSpec.EXACTLY -> size
            View.MeasureSpec.AT_MOST -> minOf(defaultSize, size)
            else -> defaultSize
        }
    }
}
