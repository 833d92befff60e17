package com.quamedex.libcommon.widget.wheel.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Turns touch events and Scroller animation into ScrollListener callbacks. Animation steps run
 * through scrollHandler on the Looper of the thread that created this object.
 */
public class WheelScroller {
    private Context context;
    private GestureDetector gestureDetector;

    /** The animation scroller */
    private Scroller scroller;

    /** Last scrolling Y coordinate */
    private int lastScrollY;

    /** Last touch Y coordinate */
    private float lastTouchY;

    /**
     * Interface for listening wheel scrolling events
     */
    public interface ScrollListener {
        void onScroll(int delta);    // Scrolling

        void onStarted();    // Scrolling started

        void onJustify();    // Touch or scroll ended, the closing step follows

        void onFinished();    // Scrolling finished
    }

    private ScrollListener listener;

    private boolean scrolling;

    /**
     * Gesture listener
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The fling starts from 0, so the handler's first delta is measured from the fling
            // origin and not from an earlier scroll.
            lastScrollY = 0;
            // Velocity is negated, so a downward fling makes currY fall. The handler's lastScrollY
            // - currY then gives a positive delta, the same sign as a downward drag. X is pinned
            // at 0 and Y is effectively unbounded.
            scroller.fling(0, lastScrollY, 0, (int)-velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
            scheduleStep(0);
            return true;
        }
    };

    /**
     * Constructor
     * @param context the context
     * @param listener the scrolling listener
     */
    public WheelScroller(Context context, ScrollListener listener) {
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);

        scroller = new Scroller(context);

        this.listener = listener;

        this.context = context;
    }

    /**
     * Set the the specified scrolling interpolator
     * @param interpolator the interpolator
     */
    public void setInterpolator(Interpolator interpolator) {
        // The old Scroller is stopped because it is replaced, and its progress is not carried
        // over.
        scroller.forceFinished(true);
        scroller = new Scroller(context, interpolator);
    }

    /**
     * Stops the scrolling
     */
    public void stopScroll() {
        // Only the Scroller is stopped. A queued step still runs, sees it finished and goes on to
        // onJustify or onFinished as usual.
        scroller.forceFinished(true);
    }

    /**
     * Handles Touch event
     * @param event the motion event
     * @return always true
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // A new touch halts any running animation and drops queued steps, so the wheel
                // follows the finger at once.
                scroller.forceFinished(true);
                cancelMessages();
                break;

            case MotionEvent.ACTION_MOVE:
                // perform scrolling
                int distanceY = (int)(event.getY() - lastTouchY);
                if (distanceY != 0) {
                    beginScrolling();
                    listener.onScroll(distanceY);
                    lastTouchY = event.getY();
                }
                break;
        }

        // On ACTION_UP the detector consumes a fling, and the fling's own steps finish later.
        // Otherwise finishing starts here.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            finishScroll();
        }

        return true;
    }

    /**
     * Set up the scroller
     * @param delta the distance to scroll
     * @param time the scrolling duration
     */
    public void smoothScrollBy(int delta, int time) {
        scroller.forceFinished(true);
        lastScrollY = 0;
        // A time of 0 means the default of 400 ms.
        scroller.startScroll(0, 0, 0, delta, (time != 0 ? time : 400));
        scheduleStep(0);
        beginScrolling();
    }

    /**
     * Cancel all outgoing messages
     */
    private void cancelMessages() {
        scrollHandler.removeMessages(0);
        scrollHandler.removeMessages(1);
    }

    /**
     * Schedules the next scroll step.
     *
     * @param what
     *            0 while scrolling, 1 for the closing step
     */
    private void scheduleStep(int what) {
        // At most one step is queued, so a new step replaces whatever was pending.
        cancelMessages();

        scrollHandler.sendEmptyMessage(what);
    }

    /**
     * Finishes scrolling
     */
    private void finishScroll() {
        // onJustify runs before step 1 is queued. If it calls smoothScrollBy, the cancel in
        // scheduleStep drops that step 0, so the new scroll runs as step 1 and ends in
        // endScrolling.
        listener.onJustify();
        scheduleStep(1);
    }

    /**
     * Scroller handler
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            // Example: lastScrollY 0 and currY -30 give a delta of 30.
            int delta = lastScrollY - currY;
            lastScrollY = currY;

            if (delta != 0) {
                listener.onScroll(delta);
            }

            // scrolling is not finished when it comes to final Y
            // so, finish it manually
            if (Math.abs(currY - scroller.getFinalY()) < 1) {
                currY = scroller.getFinalY();
                scroller.forceFinished(true);
            }

            // Step 0 repeats until done and then justifies. Step 1 repeats and then reports the
            // end.
            if (!scroller.isFinished()) {
                scrollHandler.sendEmptyMessage(msg.what);
            } else if (msg.what == 0) {
                finishScroll();
            } else {
                endScrolling();
            }
        }
    };

    /**
     * Notifies the listener that scrolling has started
     */
    private void beginScrolling() {
        // The flag makes onStarted and onFinished fire once per scrolling session.
        if (!scrolling) {
            scrolling = true;
            listener.onStarted();
        }
    }

    void endScrolling() {
        if(scrolling) {
            listener.onFinished();
            scrolling = false;
        }
    }
}
