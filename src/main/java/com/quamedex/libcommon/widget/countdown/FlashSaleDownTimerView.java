/*
 * Shows a countdown of days plus a two-digit hour, minute and second clock in seven TextViews,
 * lowering it once per second. setTime writes the starting digits and start schedules a Timer that
 * posts a message each second to the handler. The handler runs tick, which reads the digits back
 * from the views, decrements them and writes them again, so the running count lives only in the
 * views' text. Detaching cancels a running timer and marks it so the next attach starts it again.
 */
package com.quamedex.libcommon.widget.countdown;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamedex.libcommon.R;

import java.util.Timer;
import java.util.TimerTask;

public class FlashSaleDownTimerView extends LinearLayout {
    /**
     * Null while stopped. start only creates a timer when this is null, so repeated start calls
     * never add a second schedule; tick and detach cancel it and set it back to null.
     */
    private Timer timer;
    /**
     * Set only when detach stopped a running timer, so attaching restarts only a countdown that
     * was actually running.
     */
    private boolean resumeOnAttach;
    private TextView dayUnitView;
    private TextView hourDecadeView;
    private TextView hourUnitView;
    private TextView minuteDecadeView;
    private TextView minuteUnitView;
    private TextView secondDecadeView;
    private TextView secondUnitView;

    /**
     * Receives the Timer's messages so that tick and every TextView update run on the thread that
     * created this view, not on the Timer thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            tick();
        }

    };

    private int hourDecade;// 时十位
    private int hourUnit;// 时个位
    private int minuteDecade;// 分十位
    private int minuteUnit;// 分个位
    private int secondDecade;// 秒十位
    private int secondUnit;// 秒个位
    private int dayDecade;

    public FlashSaleDownTimerView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        init(mContext);
    }

    /**
     * 初始化视图
     *
     * @param mContext 上下文
     */
    private void init(Context mContext) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_flash_sale_countdowntimer,
                this);
        dayUnitView = view.findViewById(R.id.tv_day_unit);
        hourDecadeView = view.findViewById(R.id.tv_hour_decade);
        hourUnitView = view.findViewById(R.id.tv_hour_unit);
        minuteDecadeView = view.findViewById(R.id.tv_min_decade);
        minuteUnitView = view.findViewById(R.id.tv_min_unit);
        secondDecadeView = view.findViewById(R.id.tv_sec_decade);
        secondUnitView = view.findViewById(R.id.tv_sec_unit);
    }

    /**
     * Borrow chain. Each decrement returns true only when its digit wrapped, and that borrows from
     * the next higher digit. Example: 01:00:00 becomes 00:59:59. When hours, minutes and seconds
     * are all zero, one day is taken from dayUnitView, or the timer stops if no day is left.
     */
    private void tick() {
        // This zero check comes before the borrow chain. Without it, 00:00:00 would wrap through
        // decrementTensDigit on the hour tens digit to 59:59:59.
        if (isZero(hourDecadeView) && isZero(hourUnitView) && isZero(minuteDecadeView)
                && isZero(minuteUnitView) && isZero(secondDecadeView) && isZero(secondUnitView)) {
            // The day view holds the whole day count rather than one digit, because setTime writes
            // day in full; for example 12 becomes 11.
            int day = Integer.valueOf(dayUnitView.getText().toString());
            if (day <= 0) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                return;
            }
            // Refills the clock with 23:59:59 so the next tick counts on from there; for example 2
            // days 00:00:00 becomes 1 day 23:59:59.
            dayUnitView.setText((day - 1) + "");
            hourDecadeView.setText(2 + "");
            hourUnitView.setText(3 + "");
            minuteDecadeView.setText(5 + "");
            minuteUnitView.setText(9 + "");
            secondDecadeView.setText(5 + "");
            secondUnitView.setText(9 + "");
            return;
        }
        if (decrementUnitDigit(secondUnitView)) {
            if (decrementTensDigit(secondDecadeView)) {
                if (decrementUnitDigit(minuteUnitView)) {
                    if (decrementTensDigit(minuteDecadeView)) {
                        if (decrementUnitDigit(hourUnitView)) {
                            decrementTensDigit(hourDecadeView);
                        }
                    }
                }
            }
        }
    }


    /**
     * Wraps a tens digit from 0 to 5 because minutes and seconds run from 00 to 59, and returns
     * true so the caller borrows from the next digit. The chain also applies this wrap to the hour
     * tens digit, where it ends.
     */
    private boolean decrementTensDigit(TextView textView) {
        int value = Integer.valueOf(textView.getText().toString()) - 1;
        if (value < 0) {
            textView.setText(5 + "");
            return true;
        }
        textView.setText(value + "");
        return false;
    }

    /**
     * Wraps a units digit from 0 to 9 and returns true to signal a borrow. For example, seconds 40
     * lose one: the units digit goes from 0 to 9 and borrows, the tens digit goes from 4 to 3, and
     * the result is 39.
     */
    private boolean decrementUnitDigit(TextView textView) {
        int value = Integer.valueOf(textView.getText().toString()) - 1;
        if (value < 0) {
            textView.setText(9 + "");
            return true;
        }
        textView.setText(value + "");
        return false;
    }

    /**
     * Throws a RuntimeException for any hour, minute or second outside 0 to 59, then splits each
     * value into tens and units by integer division; for example 47 gives 47 / 10 = 4 and 47 - 40
     * = 7. The day count is written whole and has no range check. This only sets the display, and
     * counting begins with start.
     */
    public void setTime(int day, int hour, int minute, int second) {
        if (hour >= 60 || minute >= 60 || second >= 60 || hour < 0 || minute < 0 || second < 0) {
            throw new RuntimeException("Time format is error,please check out your code");
        }
        this.dayDecade = day / 10;
        this.hourDecade = hour / 10;
        this.hourUnit = hour - hourDecade * 10;
        this.minuteDecade = minute / 10;
        this.minuteUnit = minute - minuteDecade * 10;
        this.secondDecade = second / 10;
        this.secondUnit = second - secondDecade * 10;
        this.dayUnitView.setText(day+"");
        this.hourDecadeView.setText(hourDecade + "");
        this.hourUnitView.setText(hourUnit + "");
        this.minuteDecadeView.setText(minuteDecade + "");
        this.minuteUnitView.setText(minuteUnit + "");
        this.secondDecadeView.setText(secondDecade + "");
        this.secondUnitView.setText(secondUnit + "");
    }

    /**
     * The first tick fires at once (delay 0) and then every 1000 ms. run executes on the Timer's
     * background thread, so it only posts to handler.
     */
    public void start() {
        if (this.timer == null) {
            this.timer = new Timer();
            this.timer.schedule(new TimerTask() {
                public void run() {
                    handler.sendEmptyMessage(0);
                }

            }, 0L, 1000L);// 1秒发送一个消息
        }
    }

    /**
     * The views must hold integer text, as setTime writes it, or Integer.valueOf throws
     * NumberFormatException.
     */
    private boolean isZero(TextView textView) {
        return Integer.valueOf(textView.getText().toString()) == 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
            resumeOnAttach = true;
        }
        // Also drops a message that is already queued, so no tick runs after the view has left the
        // window.
        handler.removeMessages(0);
    }

}
