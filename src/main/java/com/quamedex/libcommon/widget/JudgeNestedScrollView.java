/*
 * A NestedScrollView that intercepts a drag only once it is clearly vertical. On press it resets
 * the totals and records the position. Each move adds the absolute x and y steps to running
 * totals. Interception happens only when the vertical total exceeds the horizontal one and has
 * reached touchSlop, and then only if needScroll is true. Scroll changes are passed on to
 * ScrollViewListener.
 */
package com.quamedex.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class JudgeNestedScrollView extends NestedScrollView {

    private boolean needScroll = true;
    private float lastX;
    private float lastY;
    private float totalDy;
    private float totalDx;
    /**
     * Optional; onScrollChanged calls it only when set.
     */
    private ScrollViewListener scrollViewListener = null;


    /**
     * Set only in the three-argument constructor, which the two-argument one chains to. The
     * one-argument constructor leaves it 0, so any mostly vertical move passes the slop test.
     */
    private int touchSlop;

    public JudgeNestedScrollView(Context context) {
        super(context, null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public boolean getNeedScroll() {
        return needScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                totalDy = 0;
                totalDx = 0;
                lastX = event.getX();
                lastY = event.getY();
                // The parent still sees the press so it can start scrolling once interception
                // begins.
                return super.onInterceptTouchEvent(event);
            }
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float y = event.getY();
                float dx = x - lastX;
                float dy = y - lastY;
                // Absolute values, so back-and-forth jitter still adds up rather than cancelling.
                totalDx += Math.abs(dx);
                totalDy += Math.abs(dy);
                lastX = x;
                lastY = y;
                // 只在纵向滑动超过阈值且允许滚动时拦截
                if (totalDx >= totalDy || totalDy < touchSlop) {
                    return false;
                }
                // With needScroll false even a clear vertical drag is left to the children.
                return needScroll;
            }
            default: {
                return super.onInterceptTouchEvent(event);

            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public interface ScrollViewListener {
        void onScrollChanged(JudgeNestedScrollView scrollView,
                              int l, int t, int oldl, int oldt);
    }
}
