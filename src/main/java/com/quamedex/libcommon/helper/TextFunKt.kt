/*
 * Plain functions that take the value as an argument, each forwarding to an extension: orDefault,
 * formatNum, showToast or load. formatUserName runs orDefault before StringUtils.maskName.
 */
package com.quamedex.libcommon.helper

import android.content.Context
import android.widget.ImageView
import com.quamedex.libcommon.util.StringUtils

/*
 * One-argument function forms of the helpers in TextExtKt.kt, for callers that pass the value.
 */

fun orEmptyText(value: String?): String = value.orDefault()

/**
 * Every function from here down to normalizeUrl returns value.orDefault() and does nothing more.
 */
fun nullToEmpty(value: String?): String = value.orDefault()

fun idToString(value: String?): String = value.orDefault()

fun safeString(value: String?): String = value.orDefault()

fun withDefault(value: String?): String = value.orDefault()

fun formatValue(value: String?): String = value.orDefault()

fun normalizeText(value: String?): String = value.orDefault()

fun normalizeUrl(value: String?): String = value.orDefault()

/**
 * formatNumber, formatMoney and formatHours all give the same result as formatNum.
 */
fun formatNumber(value: String?): String = value.formatNum()

fun formatMoney(value: String?): String = value.formatNum()

fun formatHours(value: String?): String = value.formatNum()

fun formatUserName(value: String?): String = StringUtils.maskName(value.orDefault())

/**
 * toast and showToast make the same call.
 */
fun toast(message: String?) = message.showToast()

fun loadImageUrl(imageView: ImageView, context: Context, url: String?, radius: Int = 0) =
    imageView.load(context, url, radius)

fun showToast(message: String?) = message.showToast()
