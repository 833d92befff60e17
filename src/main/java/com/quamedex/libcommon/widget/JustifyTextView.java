/*
 * Draws TextView text justified line by line. onDraw walks the lines of the layout. A line that is
 * not the last and does not end in a newline is drawn character by character, with the leftover
 * width spread evenly between characters. Paragraph-ending lines and the final line are drawn as
 * they are, left-aligned. A line starting with two spaces keeps them as an indent and justifies
 * the rest. All drawing uses the view's own paint, and baseY moves down one line height per line.
 */
package com.quamedex.libcommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 两端对齐的TextView
 */
public class JustifyTextView extends AppCompatTextView {
    private TextPaint paint;
    private int viewWidth;
    private int baseY = 0;

    public JustifyTextView(Context context) {
        super(context);
        initPaint();
    }


    public JustifyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public JustifyTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaint();
    }

    /**
     * 打印排版后的每行文字，排版模式为首行缩进两个字符，且两端对齐
     *
     * @param canvas 画布
     * @param width  line总宽度
     */
    private void drawJustifiedLine(Canvas canvas, String line, float width) {
        if (isIndented(line)) {
            canvas.drawText("  ", 0, baseY, paint);
            float tempX = 0;
            // Characters start after the width of the indent.
            tempX += StaticLayout.getDesiredWidth("  ", paint);
            line = line.substring(2);

            float textWidth = 0;
            float length = line.length() - 1;
            // Gap = (viewWidth − line width) / (characters − 1); a 300 px view, a 280 px line and
            // 11 characters give 2 px after each. The line width still includes the stripped
            // indent.
            float textSpacing = (viewWidth - width) / length;

            for (int i = 0; i < line.length(); i++) {
                String stringTemp = String.valueOf(line.charAt(i));
                textWidth = StaticLayout.getDesiredWidth(stringTemp, paint);
                canvas.drawText(stringTemp, tempX, baseY, paint);
                tempX += textWidth + textSpacing;
            }
        } else {
            //非首行缩进
            float tempX = 0;
            float textWidth = 0;
            float length = line.length() - 1;
            // With a single character the divisor is 0, giving an infinite gap; it is added only
            // after the lone character has been drawn.
            float textSpacing = (viewWidth - width) / length;

            for (int i = 0; i < line.length(); i++) {
                String stringTemp = String.valueOf(line.charAt(i));
                textWidth = StaticLayout.getDesiredWidth(stringTemp, paint);
                canvas.drawText(stringTemp, tempX, baseY, paint);
                tempX += textWidth + textSpacing;
            }
        }
    }

    /**
     * Uses the TextView's own paint, so size and typeface follow the view; color and drawable
     * state are copied when the view is constructed.
     */
    private void initPaint() {
        paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
    }

    /**
     * 首行缩进2空格
     */
    private boolean isIndented(String line) {
        // Requiring more than three characters leaves at least two after the indent is stripped,
        // so the gap divisor is at least 1.
        if (line.length() > 3 && (line.charAt(0) == ' ') && (line.charAt(1) == ' ')) {
            return true;
        }
        return false;
    }

    private boolean isNotEndOfParagraph(String line) {
        if (line.length() == 0) {
            return false;
        }

        // A trailing newline marks the last line of a paragraph; an empty line counts as one too.
        if (line.charAt(line.length() - 1) != '\n') {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        baseY = 0;
        viewWidth = this.getMeasuredWidth();
        // The first baseline sits one text size below the top edge; padding is not applied.
        baseY += getTextSize();

        String text = getText().toString();
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }

        int lineCount = layout.getLineCount();//获取行数
        for (int i = 0; i < lineCount; i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            //每行文字
            String line = text.substring(lineStart, lineEnd);
            //判断是否需要两端对齐排版，并且不是段落的结束行
            if (isNotEndOfParagraph(line)) {
                //最后一行不需要排版，其余行两端对齐
                if (i == lineCount - 1) {
                    // The last line stays left-aligned even without a trailing newline.
                    canvas.drawText(line, 0, baseY, paint);
                } else {
                    //获取该行文字的宽度
                    float lineWidth = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, paint);
                    // The width is measured on the full text range of the line, not the substring.
                    drawJustifiedLine(canvas, line, lineWidth);
                }
            } else {
                //不需要排版
                canvas.drawText(line, 0, baseY, paint);
            }
            //每行文字行高
            baseY += getLineHeight();
        }
    }
}
