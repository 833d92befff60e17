/*
 * Turns one range of a TextView's text into a tappable link with an optional size, a colour and an
 * optional underline, and passes taps to the given listener. Any exception while building or
 * applying the spans is caught and printed instead of thrown.
 */
package com.quamedex.libcommon.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class ClickableTextHelper {

    public static void setClickableText(Context context,
                                        TextView target,
                                        String text,
                                        boolean hasUnderline,
                                        @ColorRes int textColorRes,
                                        int startIndex,
                                        int endIndex,
                                        int textSizeDp,
                                        View.OnClickListener listener) {
        try {
            // A transparent highlight hides the coloured flash the view would otherwise show while
            // the link is pressed.
            target.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
            SpannableString spannableText = new SpannableString(text);
            // A negative start means the text's start and a negative end means its end, so -1 and
            // -1 make the whole text clickable.
            startIndex = startIndex <= -1 ? 0 : startIndex;
            endIndex = endIndex <= -1 ? text.length() : endIndex;
            // Zero or less keeps the view's own text size; otherwise the value is scaled by the sp
            // factor, e.g. 14 at scale 2.0 gives 28 px.
            if (textSizeDp > 0) {
                spannableText.setSpan(new AbsoluteSizeSpan(spToPx(context, textSizeDp)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            spannableText.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    if (listener != null)
                        listener.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // -1 means no color resource: fall back to plain blue
                    int color = textColorRes == -1 ? Color.BLUE : ContextCompat.getColor(context, textColorRes);
                    ds.setColor(color);
                    ds.setUnderlineText(hasUnderline);
                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            target.setText(spannableText);
            // Without LinkMovementMethod the view does not route touches to the ClickableSpan, so
            // onClick would never run.
            target.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int spToPx(Context context, float sp) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values, e.g. 14.3
        // gives 14 and 14.6 gives 15.
        return (int) (sp * fontScale + 0.5f);
    }
}
