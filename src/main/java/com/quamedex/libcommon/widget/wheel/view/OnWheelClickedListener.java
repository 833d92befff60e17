package com.quamedex.libcommon.widget.wheel.view;

/**
 * Receives the wheel and the index of the item concerned.
 */
public interface OnWheelClickedListener {

    /**
     * 当滚轮方在条目上时的回调
     * @param wheel 当前的wheel
     * @param itemIndex 条目的位置索引
     */
    void onClicked(WheelView wheel, int itemIndex);
}
