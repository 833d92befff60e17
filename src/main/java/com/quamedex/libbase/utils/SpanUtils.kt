/*
 * Builds styled text in one SpannableStringBuilder. Each append records where its segment starts,
 * and every setter spans from that point to the current end, so a style must be set after the
 * append it belongs to. Images and spaces are a no-break space that carries an ImageSpan. create
 * returns the live builder, so later appends still change it.
 */
package com.quamedex.libbase.utils

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.quamedex.libbase.context.DFContextPotion

/**
 * 富文本拼接：append 追加一段，之后的 setXxx 作用于最后追加的那一段，create 返回结果
 */
class SpanUtils {
    private val builder = SpannableStringBuilder()
    private var segmentStart = 0

    fun append(text: CharSequence): SpanUtils {
        segmentStart = builder.length
        builder.append(text)
        return this
    }

    fun appendSpace(size: Int): SpanUtils {
        // 用一个透明、宽 size 像素的图片占位
        val space = android.graphics.drawable.ColorDrawable(0).apply { setBounds(0, 0, size, 1) }
        return appendImage(space, ImageSpan.ALIGN_BOTTOM)
    }

    fun appendImage(resId: Int, align: Int = ImageSpan.ALIGN_BOTTOM): SpanUtils {
        // A missing drawable appends nothing, so later setters still style the previous segment.
        val drawable = ContextCompat.getDrawable(DFContextPotion.currentContext, resId) ?: return this
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        return appendImage(drawable, align)
    }

    fun appendImage(drawable: Drawable, align: Int = ImageSpan.ALIGN_BOTTOM): SpanUtils {
        if (drawable.bounds.isEmpty) drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        // The no-break space gives the ImageSpan one character to replace.
        append("\u00A0")
        setSpan(ImageSpan(drawable, align))
        return this
    }

    fun setForegroundColor(color: Int) = setSpan(ForegroundColorSpan(color))

    fun setBackgroundColor(color: Int) = setSpan(BackgroundColorSpan(color))

    fun setFontSize(size: Int, isSp: Boolean = false) = setSpan(AbsoluteSizeSpan(size, isSp))

    fun setBold() = setSpan(StyleSpan(Typeface.BOLD))

    fun setClickSpan(span: ClickableSpan) = setSpan(span)

    fun create(): SpannableStringBuilder = builder

    private fun setSpan(span: Any): SpanUtils {
        // After append("ab") and append("cd"), segmentStart is 2 and a setter covers indices 2 to
        // 4. EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the span.
        builder.setSpan(span, segmentStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }
}
