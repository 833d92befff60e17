package com.quamedex.libcommon.widget.wheel.view;

/**
 * Receives the wheel plus its old and new current item values.
 */
public interface OnWheelChangedListener {
    /**
     * callback method to be invoked when current item changed
     *
     * @param wheel the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
