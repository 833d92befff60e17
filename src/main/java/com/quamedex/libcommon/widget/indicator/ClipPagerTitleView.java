/*
 * Measures and paints a single-line pager title whose highlighted part follows page scrolling.
 * Text, size and typeface setters call requestLayout so onMeasure recomputes textBounds, which
 * onDraw and the getContent methods use to place the text; the color setters only invalidate.
 * onEnter and onLeave store the clip side and fraction that onDraw reads, while onSelected and
 * onDeselected are passed to an optional listener.
 */
package com.quamedex.libcommon.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

/**
 * Draws the title twice: first fully in textColor, then a clipped strip in clipColor. Paging
 * callbacks onEnter and onLeave move the strip's edge.
 */
public class ClipPagerTitleView extends View implements net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView {
    private String text;
    private int textColor;
    private int clipColor;
    private Paint paint;
    /**
     * A reused rectangle holding the current text's bounds. It is refreshed only in onMeasure, so
     * after a text change it holds the old values until the next layout pass.
     */
    private Rect textBounds = new Rect();
    /**
     * Chooses the side the clipColor strip grows from. clipProgress is the strip's width as a
     * fraction of the view width.
     */
    private boolean clipFromLeft;
    private float clipProgress;
    private OnPagerTitleChangeListener onPagerTitleChangeListener;

    public ClipPagerTitleView(Context context) {
        super(context);
        init(context);
    }

    /**
     * UNSPECIFIED uses the text height plus vertical padding, EXACTLY keeps the given size, and
     * AT_MOST takes the smaller of the two; for example text 40 px tall with no padding and a
     * limit of 30 gives 30.
     */
    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED: {
                specSize = textBounds.height() + getPaddingTop() + getPaddingBottom();
                break;
            }
            case MeasureSpec.EXACTLY: {
                break;
            }
            case MeasureSpec.AT_MOST: {
                int wantSize = textBounds.height() + getPaddingTop() + getPaddingBottom();
                specSize = Math.min(wantSize, specSize);
                break;
            }
        }
        return specSize;
    }

    private void updateTextBounds() {
        paint.getTextBounds(text, 0, text == null ? 0 : text.length(), textBounds);
    }

    /**
     * Same rule as measureHeight with horizontal padding; for example text 100 px wide with 15 px
     * padding on each side wants 130, so AT_MOST 200 gives 130.
     */
    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED: {
                specSize = textBounds.width() + getPaddingLeft() + getPaddingRight();
                break;
            }
            case MeasureSpec.EXACTLY: {
                break;
            }
            case MeasureSpec.AT_MOST: {
                int wantSize = textBounds.width() + getPaddingLeft() + getPaddingRight();
                specSize = Math.min(wantSize, specSize);
                break;
            }
        }
        return specSize;
    }

    /**
     * Defaults are a 16 dp text size and 15 dp left and right padding, both converted to pixels by
     * dip2px. There is no top or bottom padding.
     */
    private void init(Context context) {
        float textSize = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 16.0);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        int padding = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 15.0);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
        // onDraw reads both values, so invalidate is needed for the new clip to appear.
        clipFromLeft = leftToRight;
        clipProgress = percent;
        invalidate();
    }

    @Override
    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
        // Mirror of onEnter: the side is flipped and progress is 1 - percent. Example: percent 0.3
        // leaves 0.7 of the width in clipColor.
        clipFromLeft = !leftToRight;
        clipProgress = 1.0f - percent;
        invalidate();
    }

    public int getClipColor() {
        return clipColor;
    }

    @Override
    public int getContentBottom() {
        // Uses the full font height from the top to the bottom metric rather than textBounds, and
        // centers that height in the view. getContentTop gives the matching upper edge.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        return (int) (getHeight() / 2 + textHeight / 2);
    }

    @Override
    public int getContentLeft() {
        // The result is in the parent's coordinates because getLeft is added. For example, left
        // 100, width 200 and text width 80 give 100 + 100 - 40 = 160, and getContentRight gives
        // 240.
        int contentWidth = textBounds.width();
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentRight() {
        int contentWidth = textBounds.width();
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        return (int) (getHeight() / 2 - textHeight / 2);
    }

    public OnPagerTitleChangeListener getOnPagerTitleChangeListener() {
        return onPagerTitleChangeListener;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return paint.getTextSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = textBounds.width();
        // The text is centered in the full view width; for example width 130 and text width 100
        // give x = 15.
        int contentX = (getWidth() - contentWidth) / 2;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Baseline that puts the midpoint of the top and bottom metrics at the view's middle; for
        // example height 60, top -30 and bottom 8 give (60 - 8 + 30) / 2 = 41.
        int y = (int) ((getHeight() - fontMetrics.bottom - fontMetrics.top) / 2.0f);
        paint.setColor(textColor);
        canvas.drawText(text, contentX, y, paint);

        // save and restore bracket the clip so that drawing after this method is not clipped.
        canvas.save();
        // From the left the strip covers 0 to width times progress; otherwise it covers the
        // right-hand part. For example width 200 and progress 0.25 clip to 0 to 50, or to 150 to
        // 200.
        if (clipFromLeft) {
            canvas.clipRect(0, 0, getWidth() * clipProgress, getHeight());
        } else {
            canvas.clipRect(getWidth() * (1 - clipProgress), 0, getWidth(), getHeight());
        }
        paint.setColor(clipColor);
        canvas.drawText(text, contentX, y, paint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Bounds are recomputed first because both measure helpers and onDraw read them.
        updateTextBounds();
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener onPagerTitleChangeListener) {
        this.onPagerTitleChangeListener = onPagerTitleChangeListener;
    }

    /**
     * requestLayout rather than invalidate, because new text can change the measured size.
     */
    public void setText(String text) {
        this.text = text;
        requestLayout();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTextSize(float textSize) {
        paint.setTextSize(textSize);
        requestLayout();
    }

    public void setTypeFace(Typeface typeface){
        paint.setTypeface(typeface);
        requestLayout();
    }

    /**
     * Receives only selection changes. Scroll progress goes to the clip and is never sent to this
     * listener.
     */
    public interface OnPagerTitleChangeListener {
        void onSelected(int index, int totalCount);
        void onDeselected(int index, int totalCount);
    }
}
