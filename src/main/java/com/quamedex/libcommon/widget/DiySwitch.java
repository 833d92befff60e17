/*
 * A Switch that keeps its own checked flag apart from the framework state. Its touch listener
 * consumes every event, flips the flag on each ACTION_UP and reports the new state to
 * OnChangedListener. setchecked sets both the framework state and the flag.
 */
package com.quamedex.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

public class DiySwitch extends Switch implements View.OnTouchListener {

    /**
     * Flipped by touches only; getCheck reports this, not Switch's own checked state.
     */
    private boolean checked = false;

    private OnChangedListener onChangedListener;

    public interface OnChangedListener {
        public void onChanged(DiySwitch switchView, boolean checkState);
    }

    public DiySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchListener();
    }

    public DiySwitch(Context context) {
        super(context);
        initTouchListener();
    }

    private void initTouchListener() {
        setOnTouchListener(this);
    }

    public boolean getCheck() {
        return checked;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // One toggle per finger lift, whatever the finger did before lifting.
            checked = checked ? false : true;
            if (onChangedListener != null) {
                onChangedListener.onChanged(this, checked);
            }
        }
        invalidate();
        // Consuming every event keeps Switch's own touch handling, and its click toggle, from
        // running.
        return true;
    }

    public void setchecked(boolean check) {
        if (check) {
            setChecked(true);
        } else {
            setChecked(false);
        }
        checked = check;
    }

    public void setonchangedlistener(OnChangedListener onChangedListener) {
        this.onChangedListener = onChangedListener;
    }
}
