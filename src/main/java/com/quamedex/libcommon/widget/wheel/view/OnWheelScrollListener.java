package com.quamedex.libcommon.widget.wheel.view;

/**
 * Called in pairs: once when scrolling starts, once when it stops.
 */
public interface OnWheelScrollListener {
    /**
     * 滚动开始
     * @param wheel the wheel view
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 当滚轮停止时处理
     * @param wheel 当前滚轮
     */
    void onScrollingFinished(WheelView wheel);
}
