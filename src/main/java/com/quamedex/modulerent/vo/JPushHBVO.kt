/*
 * Immutable entry: money is a non-null Double, and the other four fields are nullable Strings.
 */
package com.quamedex.modulerent.vo

data class JPushHBVO(
    val money: Double,
    val type_str: String?,
    val outtime: String?,
    val rent_fee: String?,
    val memo: String?
)
