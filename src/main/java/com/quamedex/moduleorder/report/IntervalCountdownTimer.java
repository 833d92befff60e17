/*
 * Runs a countdown on the elapsed-realtime clock that calls onTick once per interval and onFinish
 * when the total has passed. start fixes the stop time and posts a message handled at once. Each
 * handling computes the time left and reposts itself, while cancel sets a flag and drops queued
 * messages; all share state under the instance's lock.
 */
package com.quamedex.moduleorder.report;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class IntervalCountdownTimer {

    /**
     * 单次回调间隔  /ms
     */
    private final long intervalMillis;

    /**
     * 结束计时的时间戳  /ms
     */
    private long stopTimeMillis;

    /**
     * 是否取消标志
     */
    private boolean cancelled = false;

    /**
     * 总时长  /ms
     */
    private final long millisInFuture;

    public IntervalCountdownTimer(long totalMillis, long interval) {
        millisInFuture = totalMillis;
        intervalMillis = interval;
    }

    /**
     * 开始倒计时：首次回调立即执行
     */
    public final synchronized void start() {
        cancelled = false;
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(1));
    }

    /**
     * 取消倒计时
     */
    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(1);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (IntervalCountdownTimer.this) {
                if (cancelled) {
                    return;
                }

                final long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();
                // Example: with 300 ms left and a 1000 ms interval, the next branch waits 300 ms,
                // and the following message finishes the countdown without another onTick.
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < intervalMillis) {
                    //余数时间小于单次回调时间，直接等到剩余数
                    sendMessageDelayed(obtainMessage(1), millisLeft);
                } else {
                    long lastTime = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTime + intervalMillis - SystemClock.elapsedRealtime();
                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += intervalMillis;
                    // Example: with a 1000 ms interval and an onTick that took 2500 ms, delay
                    // starts at -1500 and becomes 500 after two additions, so the next tick lands
                    // on the next interval boundary.
                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    };
}
