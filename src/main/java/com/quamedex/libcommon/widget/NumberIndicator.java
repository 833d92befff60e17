/*
 * Sizes and draws a label from the banner's indicator config. onMeasure and onDraw both read
 * getIndicatorSize, so with one page or none the view measures 0×0 and draws nothing. The label
 * size is fixed in dp at construction. The paint inherited from BaseIndicator is recoloured twice
 * on each draw: first for the background, then for the text.
 */
package com.quamedex.libcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.BaseIndicator;

/**
 * Banner indicator that shows the page as "current/total" on a dark rounded label at the
 * bottom right. It hides while the banner has one page or none.
 */
public class NumberIndicator extends BaseIndicator {
    private final int labelWidth;
    private final int labelHeight;

    public NumberIndicator(Context context) {
        this(context, null);
    }

    public NumberIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // 40×20 dp, for example 80×40 px at density 2.
        labelWidth = (int) (40 * density);
        labelHeight = (int) (20 * density);
        // 12sp; scaledDensity also follows the user's font size setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        config.setGravity(IndicatorConfig.Direction.RIGHT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (config.getIndicatorSize() <= 1) {
            setMeasuredDimension(0, 0);
        } else {
            setMeasuredDimension(labelWidth, labelHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        mPaint.setColor(0x66000000);
        float radius = labelHeight / 2f;
        canvas.drawRoundRect(0, 0, labelWidth, labelHeight, radius, radius, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Shifts the baseline so the middle of the text's ascent and descent sits at the label's
        // middle; ascent is negative, so the baseline lands below centre.
        float baseline = labelHeight / 2f - (fm.ascent + fm.descent) / 2;
        // Positions are 0-based, so page 0 of 5 shows "1/5".
        canvas.drawText((config.getCurrentPosition() + 1) + "/" + count, labelWidth / 2f, baseline,
                mPaint);
    }
}
