/*
 * Gson reads the val key into value; select defaults false.
 */
package com.quamedex.modulerent.vo

import com.google.gson.annotations.SerializedName

data class ShfsBean(
        @SerializedName("val") val value: String?,
        val name: String?, var select: Boolean = false
)
