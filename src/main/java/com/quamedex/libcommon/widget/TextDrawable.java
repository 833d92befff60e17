package com.quamedex.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose layouts add drawables beside the text (drawableStart/End and so on); callers
 * use it as a plain TextView.
 */
public class TextDrawable extends AppCompatTextView {
    public TextDrawable(Context context) {
        super(context);
    }

    public TextDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the drawable at the right of the text, keeping the others. */
    public void setDrawableRight(int resId) {
        android.graphics.drawable.Drawable[] d = getCompoundDrawablesRelative();
        setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], d[1], resId == 0 ? null : androidx.core.content.ContextCompat.getDrawable(getContext(), resId), d[3]);
    }
}
