/*
 * Holds one entry whose amount and threshold are strings, and is Serializable so it can be passed
 * whole.
 */
package com.quamedex.modulehome.vo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TimeLimitHBVO(
    val id: String?,
    val use_threshold: String?,
    val money: String?,
    @SerializedName("default")
    val is_default: Int,
    val count_down: Int
) : Serializable
