/*
 * Horizontal scroll view that can be dragged past either end by a fixed distance before it springs
 * back. Each constructor stores the context and converts the 50 dp distance into pixels once.
 * overScrollBy then passes that pixel value as the horizontal over-scroll limit and leaves the
 * vertical limit as the framework supplied it.
 */
package com.quamedex.libcommon.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class BouncyHScrollView : HorizontalScrollView {

    // How far the ScrollView can be dragged before bouncing back, in density-independent pixels
    private val dpBounceDistance: Int = 50

    /**
     * Pixel form of dpBounceDistance, so density 2.0 gives 100 px. It stays 0 until
     * computeBounceDistance runs.
     */
    private var bounceDistance: Int = 0
    private var context: Context? = null

    constructor(context: Context) : super(context) {
        this.context = context
        computeBounceDistance()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
        computeBounceDistance()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        this.context = context
        computeBounceDistance()
    }

    private fun computeBounceDistance() {
        // Every constructor assigns context just before calling this, so the !! does not throw
        // here.
        val r = context!!.resources
        bounceDistance =
                (r.displayMetrics.density * dpBounceDistance).toInt()
    }

    override fun overScrollBy(
            deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int,
            scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int,
            isTouchEvent: Boolean
    ): Boolean {
        return super.overScrollBy(
                deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, bounceDistance,
                maxOverScrollY, isTouchEvent
        )
    }
}
