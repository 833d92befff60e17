/*
 * Keeps typed digits in a StringBuilder that onKeyDown grows and shrinks, and redraws the boxes
 * from it after each change. The view takes soft-keyboard input itself, with no EditText:
 * onCheckIsTextEditor and onCreateInputConnection declare it an editor, and onTouchEvent focuses
 * it and asks for the keyboard. onMeasure and onDraw share sizes through gap and boxSize, which
 * depend on pswLength, an 8dp gap and a 48dp box target.
 */
package com.quamedex.libcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * Digit entry drawn as a row of boxes (6 unless setPswLength says otherwise). A tap opens the
 * number keyboard; digits fill the boxes, delete clears the last one. When the last box is filled
 * the callback gets the digits through both onInputFinish and onInputComplete. Digits show in
 * clear text unless setClearTextPsw(false), which shows dots.
 */
public class PasswordView extends View {

    public interface InputCallBack {
        default void onInputFinish(String password) {
        }

        default void onInputComplete(String password) {
        }
    }

    /**
     * Holds only the characters 0 to 9, never more than pswLength of them.
     */
    private final StringBuilder input = new StringBuilder();
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final float density;
    private int pswLength = 6;
    private boolean clearTextPsw = true;
    private InputCallBack inputCallBack;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    public void setPswLength(int pswLength) {
        this.pswLength = pswLength;
        // Shortening the length drops the digits past it, so input.length() never exceeds
        // pswLength; no callback fires here even if the input becomes exactly full.
        if (input.length() > pswLength) {
            input.setLength(pswLength);
        }
        invalidate();
    }

    public void setClearTextPsw(boolean clearTextPsw) {
        this.clearTextPsw = clearTextPsw;
        invalidate();
    }

    public void clearInput() {
        // Empties the input without calling the callback; the first box becomes the outlined next
        // box.
        input.setLength(0);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants 48dp boxes with 8dp gaps between them; for 6 boxes at density 2 that is 6 × 96 + 5
        // × 16 = 656 px.
        int width = resolveSize((int) (48 * density * pswLength + gap() * (pswLength - 1)),
                widthMeasureSpec);
        // Height is one box: 48dp, or less when the given width forces smaller boxes. Example: a
        // width of 400 px, 6 boxes and density 2 give (400 − 80) / 6 ≈ 53 px.
        int wanted = (int) Math.min(48 * density, boxSize(width));
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    private float gap() {
        return 8 * density;
    }

    private float boxSize(int width) {
        return (width - gap() * (pswLength - 1)) / pswLength;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The box side fits both the height (less one stroke width) and the width, and the row is
        // then centred both ways.
        float size = Math.min(getHeight() - density, boxSize(getWidth()));
        float left = (getWidth() - size * pswLength - gap() * (pswLength - 1)) / 2;
        float top = (getHeight() - size) / 2;
        textPaint.setTextSize(size * 0.5f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < pswLength; i++) {
            float x = left + i * (size + gap());
            // Inset by half the stroke, so the 1dp outline stays inside the box's square.
            box.set(x + density / 2, top + density / 2, x + size - density / 2, top + size - density / 2);
            // The box the next digit goes into is outlined darker.
            boxPaint.setColor(i == input.length() ? 0xFF333333 : 0xFFCCCCCC);
            canvas.drawRoundRect(box, 4 * density, 4 * density, boxPaint);
            if (i < input.length()) {
                float cx = box.centerX();
                if (clearTextPsw) {
                    // Puts the middle of the digit's ascent and descent at the box centre.
                    float baseline = box.centerY() - (fm.ascent + fm.descent) / 2;
                    canvas.drawText(String.valueOf(input.charAt(i)), cx, baseline, textPaint);
                } else {
                    // The dot's radius is an eighth of the box side.
                    canvas.drawCircle(cx, box.centerY(), size / 8, textPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        // Consumes every touch so that ACTION_UP arrives; the keyboard is requested on release.
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        // A Done action, and no fullscreen extract editor in landscape.
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        // Not a full editor: committed text reaches onKeyDown as key events.
        return new BaseInputConnection(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (input.length() > 0) {
                input.setLength(input.length() - 1);
                invalidate();
            }
            // Delete is consumed even when the input is already empty.
            return true;
        }
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // Digits that arrive when the input is full are consumed and dropped.
            if (input.length() < pswLength) {
                // KEYCODE_0 to KEYCODE_9 are consecutive, so KEYCODE_7 maps to '7'.
                input.append((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
                invalidate();
                // Fires only on the digit that fills the last box; further digits are dropped
                // until a delete or clearInput makes room.
                if (input.length() == pswLength && inputCallBack != null) {
                    String password = input.toString();
                    inputCallBack.onInputFinish(password);
                    inputCallBack.onInputComplete(password);
                }
            }
            return true;
        }
        // Other keys, such as back, get View's default handling.
        return super.onKeyDown(keyCode, event);
    }
}
