/*
 * A ViewPager whose swiping can be switched off. While canScroll is false, interception and touch
 * handling both return false, so swipes go to other views. While it is true, both defer to
 * ViewPager.
 */
package com.quamedex.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SViewPager extends ViewPager {

    //是否可以滑动
    private boolean canScroll = true;

    public SViewPager(Context context) {
        super(context);
    }

    public SViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canScroll) {
            // An IllegalArgumentException from ViewPager's interception is printed and treated as
            // no interception.
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException illegalArgumentException) {
                illegalArgumentException.printStackTrace();
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canScroll) {
            return super.onTouchEvent(ev);
        }
        // Declining the touch stops the pager from reacting to swipes while scrolling is off.
        return false;
    }
    public void setCanScroll(boolean scroll) {
        canScroll= scroll;
    }
}
