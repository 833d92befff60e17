/*
 * Draws one dashed line through the middle of the view: horizontal when the styled orientation is
 * 0, vertical for any other value. The constructor reads dash gap, length, thickness, color and
 * orientation from the DividerView styleable once and builds a single Paint with a DashPathEffect.
 * onDraw reuses that paint on every pass, and setBgColor changes only the paint's color before
 * asking for a redraw.
 */
package com.quamedex.libres

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class VerticalDottedLine @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val paint: Paint

    private var orientation = defaultOrientation

    init {
        //Load attributes
        val a: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DividerView,
            0, 0
        )
        val dashGap: Int
        val dashLength: Int
        val dashThickness: Int
        val dividerLineColor: Int
        try {
            dashGap = a.getDimensionPixelSize(R.styleable.DividerView_dashGap, 5)
            dashLength = a.getDimensionPixelSize(R.styleable.DividerView_dashLength, 5)
            dashThickness = a.getDimensionPixelSize(R.styleable.DividerView_dashThickness, 3)
            dividerLineColor =
                a.getColor(R.styleable.DividerView_divider_line_color, Color.BLACK)
            orientation = a.getInt(com.quamedex.libres.R.styleable.DividerView_divider_orientation, defaultOrientation)
        } finally {
            // Recycling in finally returns the TypedArray even if a lookup throws; every value has
            // already been copied into a local by then.
            a.recycle()
        }
        paint = Paint().apply {
            isAntiAlias = true
            color = dividerLineColor
            style = Paint.Style.STROKE
            strokeWidth = dashThickness.toFloat()
            // The interval array alternates dashLength drawn and dashGap skipped, starting at
            // phase 0, so the defaults give a 5px dash, then a 5px gap, repeating.
            pathEffect = DashPathEffect(
                floatArrayOf(
                    dashLength.toFloat(),
                    dashGap.toFloat()
                ), 0f
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Only the exact default value 0 draws horizontally, so 1 or any other number takes the
        // vertical branch.
        if (orientation == defaultOrientation) {
            // For a height of 10 the line sits at y 5 across the full width; the stroke is centred
            // on it, so a thickness of 3 covers y 3.5 to 6.5.
            val middle = height * 0.5f
            canvas.drawLine(0f, middle, width.toFloat(), middle, paint)
        } else {
            val middle = width * 0.5f
            canvas.drawLine(middle, 0f, middle, height.toFloat(), paint)
        }

    }

    /**
     * Despite the name, this recolours the dashes, not the view background; invalidate makes
     * onDraw run again with the new color.
     */
    fun setBgColor(color: Int) {
        paint.color = color
        invalidate()
    }


    companion object {
        private const val defaultOrientation = 0 //0表示水平，1表示垂直
    }
}
