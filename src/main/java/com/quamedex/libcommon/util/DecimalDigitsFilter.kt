/*
 * Limits how many digits may follow the decimal separator in edited text, treating the first '.'
 * or ',' already present as the separator, and rejecting a second separator or a '.' typed at the
 * very start.
 */
package com.quamedex.libcommon.util

import android.text.InputFilter
import android.text.Spanned

/**
 * 限制输入金额的小数位数
 */
class DecimalDigitsFilter(private val maxDecimalPlaces: Int) : InputFilter {
    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned,
        dstart: Int, dend: Int
    ): CharSequence? {
        var decPos = -1
        val len = dest.length

        // 查找小数点位置
        for (i in 0 until len) {
            val c = dest[i]
            if (c == '.' || c == ',') {
                decPos = i
                break
            }
        }
        // 第一个字符不允许为.
        if (source == "." && dstart == 0 && dend == 0) {
            return ""
        }


        if (decPos >= 0) {
            // 已有小数点时不允许再输入小数点
            if (source == "." || source == ",") {
                return ""
            }
            // 光标在小数点之前时允许输入
            if (dend <= decPos)
                // Returning null keeps the typed text unchanged, while returning "" drops it.
                return null
            else
                if (len - decPos > maxDecimalPlaces)
                    return ""
        }
        return null
    }

}
