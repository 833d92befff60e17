package com.quamedex.libcommon.util;

import android.util.Log;

/**
 * 功能：连续单击防抖立即响应
 */
public class ClickThrottle
{
    /**
     * Shared by every caller: the time and key of the last click that was let through.
     */
    private static long lastClickTime = 0;
    private static long minIntervalMillis = 1000;
    private static int lastClickKey = -1;

    public static boolean isFastDoubleClick()
    {
        return isFastDoubleClickWithin(-1, minIntervalMillis);
    }

    public static boolean isFastDoubleClickWithin(int key, long intervalMillis)
    {
        long currentTime = System.currentTimeMillis();
        long elapsed = currentTime - lastClickTime;
        // A same-key call inside the interval returns true without updating state, so the window
        // runs from the last accepted click: accepted at t, interval 1000, a call at t+500 is
        // blocked and one at t+1100 accepted.
        if (elapsed > 0 && lastClickKey == key && lastClickTime > 0 && elapsed < intervalMillis)
        {
            Log.v("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        }
        lastClickTime = currentTime;
        lastClickKey = key;
        return false;
    }

}
