/*
 * Null-fallback helpers for primitives and strings, plus string utilities for URL normalization,
 * label formatting, phone-number checks and toasts.
 */
package com.quamedex.libcommon.helper

import com.hjq.toast.ToastUtils
import java.util.regex.Pattern

fun Float?.orZeroFloat(): Float = this ?: 0f

fun Double?.orZeroDouble(): Double = this ?: 0.0

fun Int?.orZeroInt(): Int = this ?: 0

fun Long?.orZeroLong(): Long = this ?: 0

/**
 * An empty string falls back too, not just null.
 */
fun String?.orDefault(defaultValue: String = ""): String =
    if (this.isNullOrEmpty()) defaultValue else this

fun Boolean?.orFalse(): Boolean = this ?: false

fun String?.toHttpsUrl(): String {
    if (this.isNullOrEmpty()) return ""
    if (this.startsWith("http://") || this.startsWith("https://")) {
        return this
    }
    return if (this.startsWith("/")) "https:$this" else "https://$this"
}

/**
 * Integer division truncates, so 1999 gives 1.
 */
fun Long.millisToSeconds(): Long = this / 1000

/**
 * Null or empty gives "热度" alone, while "12" gives "热度12".
 */
fun String?.formatWithPrefix(): String =
    if (this.isNullOrEmpty()) "热度" else String.format("热度%s", this)

/**
 * Spaces are removed first, so "138 0013 8000" is checked as 11 digits against the prefix pattern.
 */
fun String?.isPhoneNumber(): Boolean =
    !this.isNullOrEmpty() && this
        .replace(" ", "")
        .let {
            it.isNotEmpty() &&
                it.length == 11 &&
                Pattern.compile(
                    "^((13[0-9])|(14[56789])|(15([0-3]|[5-9]))|(16[2567])|(17[0-9])|(18[0-9])|(19[13589]))\\d{8}$",
                ).matcher(it).matches()
        }

/**
 * Null or empty strings show no toast.
 */
fun String?.showToast() {
    if (!this.isNullOrEmpty()) {
        ToastUtils.show(this)
    }
}
