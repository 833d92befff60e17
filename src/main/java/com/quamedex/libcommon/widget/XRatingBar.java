/*
 * countSelected is the only state: onDraw paints the stars from it, and onTouchEvent and
 * setCountSelected change it. onDraw and the touch mapping get star size and gap from the same
 * starSize and gap, so a touch maps to the star drawn under it, with the stars laid out from x =
 * 0. The listener hears only about changes made by touch.
 */
package com.quamedex.libcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of 5 stars, the first countSelected of them filled; it starts full. With an
 * OnRatingChangeListener set, touching a star selects it and the stars before it and reports the
 * new count; without one the bar only displays.
 */
public class XRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChanged(int ratingNum);
    }

    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float density;
    private int countSelected = STAR_COUNT;
    private OnRatingChangeListener onRatingChangeListener;

    public XRatingBar(Context context) {
        this(context, null);
    }

    public XRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
    }

    public int getCountSelected() {
        return countSelected;
    }

    public void setCountSelected(int countSelected) {
        // Clamps to 0..5, so 7 gives 5 and −1 gives 0.
        this.countSelected = Math.max(0, Math.min(STAR_COUNT, countSelected));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    private float gap() {
        return 6 * density;
    }

    private float starSize() {
        // Stars fit both the height and one fifth of the width left after four gaps; for example,
        // 200 px wide at density 2 gives (200 − 48) / 5 = 30.4 px.
        return Math.min(getHeight(), (getWidth() - gap() * (STAR_COUNT - 1)) / STAR_COUNT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants 20dp stars with 6dp gaps: 124dp by 20dp.
        float size = 20 * density;
        setMeasuredDimension(
                resolveSize((int) (size * STAR_COUNT + gap() * (STAR_COUNT - 1)), widthMeasureSpec),
                resolveSize((int) size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        float top = (getHeight() - size) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = i * (size + gap());
            star.reset();
            // Five outer and five inner points, starting at the top.
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI * p / 5 - Math.PI / 2;
                // Outer points lie at half the size from the centre, inner points at a fifth.
                float r = (p % 2 == 0 ? 0.5f : 0.2f) * size;
                float x = left + size / 2 + (float) (r * Math.cos(angle));
                // Shifted down 5% of the size: the top point reaches 0.5 above centre but the
                // lower points only about 0.40 below, so the shift evens the star in its box.
                float y = top + size / 2 + (float) (r * Math.sin(angle)) + size * 0.05f;
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            paint.setColor(i < countSelected ? 0xFFFFB400 : 0xFFE0E0E0);
            canvas.drawPath(star, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, or while disabled, View's default handling applies and touches do
        // not change the rating.
        if (onRatingChangeListener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Each star plus its trailing gap forms one slot; with 30.4 px stars and 12 px gaps, x
            // = 50 falls in slot 1 and selects 2 stars.
            int count = (int) (event.getX() / (starSize() + gap())) + 1;
            // Clamped to 1..5, so a touch never selects none; touches left of the row select 1 and
            // touches beyond it select 5.
            count = Math.max(1, Math.min(STAR_COUNT, count));
            // Only changes are reported, so dragging within one star reports once.
            if (count != countSelected) {
                setCountSelected(count);
                onRatingChangeListener.onRatingChanged(count);
            }
        }
        // Consumes every event so that MOVE events keep arriving.
        return true;
    }
}
