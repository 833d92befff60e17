package com.quamedex.libcommon.widget.titilebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quamedex.libcommon.R;

/**
 * Title bar with a left icon (a back arrow unless the layout sets tb_leftIcon), a centred title
 * and a right view that shows text, an icon or both; with neither it is hidden until a page's
 * code shows it, so that no blank spot answers a tap.
 * <p>
 * Clicks go to a {@link TitleBarClickListener}. Two slots hold one: the left-only setters
 * (setClickListener, click, onClickLeftIcon, setOnLeftClickListener, setOnBackClickListener) fill
 * the left slot, the other setters the main slot. The left icon goes to the left slot when it is
 * set and else to the main one, so a back handler set later does not drop the right-click
 * handler set before it.
 */
public class TitleBar extends FrameLayout {
    private final ImageView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private TitleBarClickListener listener;
    private TitleBarClickListener leftListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        setMinimumHeight((int) (44 * density));

        leftView = new ImageView(context);
        leftView.setScaleType(ImageView.ScaleType.CENTER);
        leftView.setPadding(padding, 0, padding, 0);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF333333);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Equal side margins keep the title centred and clear of the side views.
        titleParams.leftMargin = titleParams.rightMargin = (int) (72 * density);
        addView(titleView, titleParams);

        rightView = new TextView(context);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightView.setTextColor(0xFF333333);
        rightView.setGravity(Gravity.CENTER);
        rightView.setPadding(padding, 0, padding, 0);
        rightView.setCompoundDrawablePadding((int) (4 * density));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        titleView.setText(a.getString(R.styleable.TitleBar_tb_title));
        Drawable leftIcon = a.getDrawable(R.styleable.TitleBar_tb_leftIcon);
        leftView.setImageDrawable(leftIcon != null ? leftIcon
                : ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black));
        rightView.setText(a.getString(R.styleable.TitleBar_tb_rightText));
        setRightIcon(a.getDrawable(R.styleable.TitleBar_tb_rightIcon));
        a.recycle();

        leftView.setOnClickListener(v -> {
            TitleBarClickListener l = leftListener != null ? leftListener : listener;
            if (l != null) {
                l.onLeftClick(v);
                l.onBackClick(v);
                l.onLeftBtnClick(v);
                l.onClick(v);
            }
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTitleClick(v);
                listener.onCenterClick(v);
            }
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightClick(v);
            }
        });
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightView() {
        return rightView;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleText(CharSequence title) {
        setTitle(title);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTextColor(int color) {
        setTitleTextColor(color);
    }

    public void setLeftIcon(int resId) {
        leftView.setImageResource(resId);
    }

    public void setLeftIcon(Drawable icon) {
        leftView.setImageDrawable(icon);
    }

    public void setRightText(CharSequence text) {
        rightView.setText(text);
        updateRightVisibility();
    }

    public void setRightTextColor(int color) {
        rightView.setTextColor(color);
    }

    public void setRightIcon(int resId) {
        setRightIcon(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setRightIcon(Drawable icon) {
        rightView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        updateRightVisibility();
    }

    private void updateRightVisibility() {
        boolean empty = TextUtils.isEmpty(rightView.getText())
                && rightView.getCompoundDrawablesRelative()[0] == null;
        rightView.setVisibility(empty ? GONE : VISIBLE);
    }

    // Main slot: left (unless the left slot is set), title and right clicks.

    public void setOnTitleBarClickListener(TitleBarClickListener l) {
        listener = l;
    }

    public void setOnTitleBarListener(TitleBarClickListener l) {
        listener = l;
    }

    public void setTitleBarClickListener(TitleBarClickListener l) {
        listener = l;
    }

    public void setTitleBarListener(TitleBarClickListener l) {
        listener = l;
    }

    public void setActionListener(TitleBarClickListener l) {
        listener = l;
    }

    public void setOnTitleBarActionListener(TitleBarClickListener l) {
        listener = l;
    }

    public void setCallback(TitleBarClickListener l) {
        listener = l;
    }

    // Left slot: left-icon clicks only.

    public void setClickListener(TitleBarClickListener l) {
        leftListener = l;
    }

    public void click(TitleBarClickListener l) {
        leftListener = l;
    }

    public void onClickLeftIcon(TitleBarClickListener l) {
        leftListener = l;
    }

    public void setOnLeftClickListener(TitleBarClickListener l) {
        leftListener = l;
    }

    public void setOnBackClickListener(TitleBarClickListener l) {
        leftListener = l;
    }
}
