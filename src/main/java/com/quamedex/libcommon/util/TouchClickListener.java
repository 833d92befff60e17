/*
 * Turns raw touches into clicks: ACTION_DOWN records the touch point relative to the view, and an
 * ACTION_UP within 5 pixels of it on both axes calls clickAction for views whose id is not 0.
 * onTouch returns false on every path, so the view's own touch handling still runs.
 */
package com.quamedex.libcommon.util;

import android.view.MotionEvent;
import android.view.View;

import androidx.arch.core.util.Function;

public class TouchClickListener implements View.OnTouchListener
{
    private float downX;
    private float downY;

    private Function<View , Void> clickAction;

    public TouchClickListener(Function<View , Void> clickAction)
    {
        this.clickAction = clickAction;
    }


    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        int action=event.getAction();
        switch(action)
        {
            case MotionEvent.ACTION_DOWN:
                //获得相对子VIEW的坐标，即以子VIEW左上角为原点
                this.downX = event.getX();
                this.downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (v.getId()!=0) {
                    //虽然为UP，但位移很小，依然算点击
                    float upX = event.getX();
                    float upY = event.getY();
                    // For example down at (10,10) and up at (14,16): x moved 4 but y moved 6, so
                    // no click fires.
                    if( (Math.abs(downX - upX)  <= 5) && ( Math.abs(downY - upY) <= 5) ){
                        //响应点击动作
                        if (this.clickAction != null)
                            clickAction.apply(v);
                    }
                }
                break;
        }
        return false;
    }
}
