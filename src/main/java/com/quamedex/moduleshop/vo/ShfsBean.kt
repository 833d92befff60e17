/*
 * Name/value pair, value read from JSON key "val", with a mutable selection flag defaulting to
 * false.
 */
package com.quamedex.moduleshop.vo

import com.google.gson.annotations.SerializedName

data class ShfsBean(
        @SerializedName("val")
        val value: String?,
        val name: String?,
        var select: Boolean = false
)
