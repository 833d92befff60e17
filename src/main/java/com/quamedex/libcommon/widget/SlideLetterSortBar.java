/*
 * A vertical A–Z index bar that gives each letter an equal slice of the view's height and draws
 * the selected letter over a filled circle. A touch maps the finger's y to a slice, shows that
 * letter in the hint TextView, reports it to the listener and selects it. Lifting or cancelling
 * the touch hides the hint. setTextView and setOnChangeLis must be called before the first touch,
 * because onTouchEvent uses both fields directly.
 */
package com.quamedex.libcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quamedex.libbase.display.DisplayUtils;
import com.quamedex.libcommon.R;

/**
 * 页面右侧快速索引的控件
 */
public class SlideLetterSortBar extends View {
    public interface OnLetterChangeListener {
        void onTouchingChanged(boolean isTouching);

        void onLetterChanged(String letter);
    }

    private int touchIndex;

    public void setOnChangeLis(OnLetterChangeListener l) {
        listener = l;
    }

    /**
     * Array order sets each letter's index. Slot height and touch mapping follow its length, so a
     * subclass may replace it.
     */
    protected String[] letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z"};

    /**
     * Integer slot height, so leftover pixels at the bottom belong to no letter; onDraw recomputes
     * it from the current height.
     */
    private int itemHeight;
    private Paint paint;
    private int selectedIndex = 0;
    private Context context;
    OnLetterChangeListener listener;
    TextView hintView;
    private boolean touching = false;
    private Rect textBounds = new Rect();

    public SlideLetterSortBar(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(30);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBackgroundColor(getResources().getColor(R.color.transparent));
        itemHeight = getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {

            String letter = letters[i];
            // These bounds feed the vertical centring of the text below.
            paint.getTextBounds(letter, 0, letter.length(), textBounds);

            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp9));
            if (i == selectedIndex) {
                Paint selectedPaint = new Paint();
                selectedPaint.setColor(DisplayUtils.getColorById(context, R.color.color_df_theme_primary));
                int x = getWidth() / 2;
                // The circle sits at the middle of slot i, both across and down.
                int y = itemHeight * i + (itemHeight / 2);
                canvas.drawCircle(x, y, getResources().getDimensionPixelOffset(R.dimen.dp7),
                        selectedPaint);
                paint.setColor(DisplayUtils.getColorById(context, R.color.color_df_text));
            } else {
                paint.setColor(DisplayUtils.getColorById(context, R.color.color_df_text));
            }

            // Adding half the glyph height to the slot middle roughly centres the text on its
            // baseline; e.g. slot 20, i=2 and text height 10 give 5+40+10=55.
            int y = textBounds.height() / 2 + itemHeight * i + itemHeight / 2;
            canvas.drawText(letter, getWidth() / 2,
                    y, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getHeight here is the height from the last layout, so the value can be stale; onDraw
        // sets it again before drawing.
        itemHeight = getHeight() / letters.length;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        // Only ACTION_UP or ACTION_CANCEL ends the touch; every other action is treated as a move
        // and updates the selection.
        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // 手指离开屏幕时
            touching = false;
            hintView.setVisibility(View.GONE);
            listener.onTouchingChanged(false);
            invalidate();
            return true;
        }
        touching = true;
        // Example: height 540 gives slots of 20, so y=45 is index 2 ("C"), while y from 520 to 539
        // gives 26 and is ignored by the range check below.
        touchIndex = (int) (y / itemHeight);
        if (touchIndex < letters.length && touchIndex >= 0) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(letters[touchIndex]);
            listener.onLetterChanged(letters[touchIndex]);
            listener.onTouchingChanged(true);
            // Selecting by text picks the first matching entry in letters.
            setSelect(letters[touchIndex]);
            invalidate();
        }
        return true;
    }

    /**
     * A letter not in the array leaves selectedIndex unchanged.
     */
    public void setSelect(String letter) {
        for (int i = 0; i < letters.length; i++) {
            if (letters[i].equals(letter)) {
                selectedIndex = i;
                break;
            }
        }
    }

    public void setTextView(TextView textView) {
        this.hintView = textView;
    }

    public SlideLetterSortBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlideLetterSortBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
}
