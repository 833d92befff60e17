/*
 * A FrameLayout that draws spreading circles behind its children from one shared animation
 * fraction. start replaces any running animator with an endless linear 0-to-1 ValueAnimator that
 * stores the fraction and invalidates. onDraw offsets that fraction for each circle. stop, also
 * called on detach, cancels the animator and clears the reference that isStarted and onDraw test.
 * duration is read only in start, while count and color are read on every draw.
 */
package com.quamedex.module.fastlogin.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

/**
 * 雷达扫描效果：count 个圆环（或实心圆）从中心向外扩散并淡出，一圈用时 duration 毫秒
 */
class RadarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var duration: Int = 2000
    var count: Int = 4
    var color: Int = Color.RED
    private var useRing = false
    private var fraction = 0f
    private var animator: ValueAnimator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // FrameLayout skips onDraw by default. Without this call, the circles would never be
        // drawn.
        setWillNotDraw(false)
    }

    fun setUseRing(useRing: Boolean) {
        this.useRing = useRing
    }

    fun start() {
        stop()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = this@RadarLayout.duration.toLong()
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                fraction = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
    }

    fun isStarted(): Boolean = animator != null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A count of 0 or less draws nothing, and it also avoids dividing by zero below.
        if (animator == null || count <= 0) return
        val maxRadius = minOf(width, height) / 2f
        paint.color = color
        paint.style = if (useRing) Paint.Style.STROKE else Paint.Style.FILL
        paint.strokeWidth = 4f
        for (i in 0 until count) {
            // Each circle is offset by i/count of a cycle and wraps with % 1. With count 4 and
            // fraction 0.9, the circles sit at 0.9, 0.15, 0.4 and 0.65 of the max radius.
            val f = (fraction + i.toFloat() / count) % 1f
            // Alpha falls linearly with radius. f 0.25 gives 0.75 × 255 = 191, and near the edge
            // it nears 0.
            paint.alpha = ((1f - f) * 255).toInt()
            canvas.drawCircle(width / 2f, height / 2f, maxRadius * f, paint)
        }
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
