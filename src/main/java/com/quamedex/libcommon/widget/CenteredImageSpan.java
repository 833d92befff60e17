/*
 * An image span that draws its drawable centred on the middle of the line's text instead of
 * sitting on the baseline.
 */
package com.quamedex.libcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 【需求场景】
 * 图标跟文字一起能够垂直居中的需求
 * 【方案】
 * 1.继承父类，重写Draw方法
 */
public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The text's middle is the mean of baseline+descent and baseline+ascent (ascent is
        // negative); e.g. y=100, ascent -40, descent 10 gives 85, and a drawable bottom of 20
        // moves the top to 75.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        // save/restore keeps the translation from affecting later drawing on the same canvas.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
