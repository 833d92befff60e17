package com.quamedex.libcommon.widget.qmuirefresh

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.animation.doOnEnd
import kotlin.math.max
import kotlin.math.min

/**
 * Pull-to-refresh container. The first child that is not the refresh view is the target. Pulled
 * down while the target can't scroll up (by touch, or by the unused scroll of a nested-scrolling
 * child), the target moves down at 0.65 of the finger's speed. The refresh view sits behind the
 * target, clipped to the gap above it; its top is totalDragDistance minus what the
 * [RefreshOffsetCalculator] returns. totalDragDistance is twice the refresh view's height.
 * Released at or past it, the target rests at totalDragDistance and the listeners' onRefresh run
 * until [finishRefresh]; released short of it, the target springs back.
 */
open class QMUIPullRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The view shown while pulling and refreshing; it must be a [View]. */
    interface RefreshView {
        /** offset: the target's offset; overPullOffset: its part beyond totalDragDistance. */
        fun onPull(offset: Int, totalDragDistance: Int, overPullOffset: Int)

        fun doRefresh()

        fun stop()
    }

    /**
     * Places the refresh view. Arguments: the previous and new target offset, the part beyond
     * totalDragDistance, totalDragDistance, the refresh view's height, and the target offset again
     * as the pull distance. The result is how far the refresh view's top stays above
     * totalDragDistance.
     */
    interface RefreshOffsetCalculator {
        fun calculateRefreshOffset(
            oldOffset: Int, newOffset: Int, overPullOffset: Int,
            totalDragDistance: Int, dragActiveHeight: Int, pullDistance: Int
        ): Int
    }

    interface OnRefreshListener {
        fun onRefresh()
    }

    interface OnPullListener {
        /** The target moved to offset. */
        fun onMoveTarget(offset: Int, totalDragDistance: Int, overPullOffset: Int)

        /** The target is back at its start after a short pull or [finishRefresh]. */
        fun onReset()

        fun onRefresh()
    }

    private val refreshView: View = createRefreshView()
    private val offsetCalculator: RefreshOffsetCalculator = createRefreshOffsetCalculator()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var target: View? = null
    private var targetOffset = 0
    private var refreshing = false
    private var dragging = false
    private var nestedScrolling = false
    private var nestedPull = 0f
    private var downY = 0f
    private var dragStartY = 0f
    private var dragStartOffset = 0
    private var animator: ValueAnimator? = null
    private var onRefreshListener: OnRefreshListener? = null
    private var onPullListener: OnPullListener? = null

    init {
        val lp = refreshView.layoutParams
        // Added first, so it is drawn behind the target.
        addView(
            refreshView, LayoutParams(
                lp?.width ?: LayoutParams.WRAP_CONTENT, lp?.height ?: LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL or Gravity.TOP
            )
        )
    }

    protected open fun createRefreshView(): View = CommonRefreshView(context)

    protected open fun createRefreshOffsetCalculator(): RefreshOffsetCalculator =
        PullRefreshOffsetCalculator()

    fun setRefreshListener(listener: OnRefreshListener?) {
        onRefreshListener = listener
    }

    fun setOnPullRefreshListener(listener: OnPullListener?) {
        onPullListener = listener
    }

    /** Ends the refresh: stops the refresh view and moves the target back. */
    fun finishRefresh() {
        if (!refreshing) return
        refreshing = false
        (refreshView as RefreshView).stop()
        animateTo(0)
    }

    private val totalDragDistance get() = refreshView.height * 2

    private fun target(): View? {
        if (target == null) {
            target = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !== refreshView }
        }
        return target
    }

    private fun canPull() = isEnabled && !refreshing && target() != null

    private fun targetCanScrollUp() = target()?.canScrollVertically(-1) == true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN || targetCanScrollUp()) downY = ev.y
        if (!canPull() || nestedScrolling || targetCanScrollUp()) return false
        trackTouch(ev)
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!canPull() || nestedScrolling || (!dragging && targetCanScrollUp())) return false
        trackTouch(ev)
        if (dragging && ev.actionMasked == MotionEvent.ACTION_MOVE) {
            moveTarget(max(0, dragStartOffset + ((ev.y - dragStartY) * DRAG_RATE).toInt()))
        }
        return true
    }

    private fun trackTouch(ev: MotionEvent) {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (!dragging && ev.y - downY > touchSlop) {
                dragging = true
                dragStartY = downY + touchSlop
                dragStartOffset = targetOffset
                animator?.cancel()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                release()
            }
        }
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean =
        canPull() && axes and SCROLL_AXIS_VERTICAL != 0

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        super.onNestedScrollAccepted(child, target, axes)
        nestedScrolling = true
        animator?.cancel()
        nestedPull = targetOffset.toFloat()
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // While pulled, scrolling up first pushes the target back.
        if (dy > 0 && targetOffset > 0) {
            consumed[1] = min(dy, targetOffset)
            nestedPull = (targetOffset - consumed[1]).toFloat()
            moveTarget(nestedPull.toInt())
        }
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int
    ) {
        if (dyUnconsumed < 0 && !targetCanScrollUp()) {
            nestedPull -= dyUnconsumed * DRAG_RATE
            moveTarget(nestedPull.toInt())
        }
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean =
        targetOffset > 0

    override fun onStopNestedScroll(child: View) {
        super.onStopNestedScroll(child)
        nestedScrolling = false
        if (targetOffset > 0 && !refreshing) release()
    }

    private fun release() {
        val total = totalDragDistance
        if (total > 0 && targetOffset >= total) {
            refreshing = true
            (refreshView as RefreshView).doRefresh()
            animateTo(total)
            onRefreshListener?.onRefresh()
            onPullListener?.onRefresh()
        } else {
            animateTo(0)
        }
    }

    private fun animateTo(offset: Int) {
        animator?.cancel()
        animator = ValueAnimator.ofInt(targetOffset, offset).apply {
            duration = ANIMATION_DURATION
            addUpdateListener { moveTarget(it.animatedValue as Int) }
            if (offset == 0) doOnEnd { if (targetOffset == 0) onPullListener?.onReset() }
            start()
        }
    }

    private fun moveTarget(offset: Int) {
        val old = targetOffset
        targetOffset = offset
        target()?.translationY = offset.toFloat()
        val total = totalDragDistance
        val over = max(0, offset - total)
        val fromTotal = offsetCalculator.calculateRefreshOffset(
            old, offset, over, total, refreshView.height, offset
        )
        refreshView.translationY = (total - fromTotal).toFloat()
        if (!refreshing) (refreshView as RefreshView).onPull(offset, total, over)
        onPullListener?.onMoveTarget(offset, total, over)
        invalidate()
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        if (child !== refreshView) return super.drawChild(canvas, child, drawingTime)
        val target = target() ?: return false
        if (targetOffset <= 0) return false
        // Only the gap above the target shows the refresh view, even over a transparent target.
        val save = canvas.save()
        canvas.clipRect(0, 0, width, target.top + targetOffset)
        val drawn = super.drawChild(canvas, child, drawingTime)
        canvas.restoreToCount(save)
        return drawn
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val DRAG_RATE = 0.65f
        const val ANIMATION_DURATION = 250L
    }
}
