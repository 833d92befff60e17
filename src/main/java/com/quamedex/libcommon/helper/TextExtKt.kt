/*
 * Extension-style entry points that forward to helpers declared elsewhere in this package:
 * orDefault, toHttpsUrl, load and the translucent status-bar offsets. Only formatNum and
 * normalizeKeyword do their own work.
 */
package com.quamedex.libcommon.helper

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import java.math.BigDecimal

/*
 * The names other modules call for the helpers above (orDefault, toHttpsUrl, load, the status-bar
 * offsets), as extensions. Their one-argument function forms are in TextFunKt.kt.
 */

fun String?.orEmptyString(): String = orDefault()

/**
 * Each name from here down to formatValue returns what orDefault returns for the same receiver.
 */
fun String?.toNonNullString(): String = orDefault()

fun String?.toIdString(): String = orDefault()

fun String?.orDefaultText(): String = orDefault()

fun String?.orDefaultValue(): String = orDefault()

fun String?.formatText(): String = orDefault()

fun String?.normalizeText(): String = orDefault()

fun String?.safeString(): String = orDefault()

fun String?.withDefault(): String = orDefault()

fun String?.formatValue(): String = orDefault()

/** 搜索关键字：去掉首尾空白 */
fun String.normalizeKeyword(): String = trim()

fun String?.toHttpUrl(): String = toHttpsUrl()

/** 金额、数字去掉多余的 0：“12.00” 为 “12”，“12.50” 为 “12.5”；不是数字时原样返回 */
fun String?.formatNum(): String =
    this?.trim()?.toBigDecimalOrNull()?.let { formatDecimal(it) } ?: orDefault()

/**
 * Zero is mapped to "0" directly, so "0.00" and "-0.0" both give "0". Otherwise stripTrailingZeros
 * drops trailing fraction zeros, and toPlainString keeps a value such as 1000 from printing as
 * "1E+3".
 */
private fun formatDecimal(value: BigDecimal): String =
    if (value.signum() == 0) "0" else value.stripTrailingZeros().toPlainString()

fun ImageView.loadImageUrl(context: Context, url: String?, radius: Int = 0) = load(context, url, radius)

fun ImageView.loadDrawable(context: Context, drawable: Drawable, radius: Int) = load(context, drawable, radius)

fun ViewGroup.applyTopOffsetMargin(activity: Activity) = translucentStatusBarTopOffsetMargin(activity)

fun ViewGroup.applyTopPadding(activity: Activity) = translucentStatusBarTopPadding(activity)
