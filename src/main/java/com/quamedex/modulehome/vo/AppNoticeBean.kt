/*
 * Immutable notice record; Gson maps the JSON key t onto the time property.
 */
package com.quamedex.modulehome.vo

import com.google.gson.annotations.SerializedName

data class AppNoticeBean(
    val id: String?,
    val pl: String?,
    val pn: String?,
    val tj: String?,
    @SerializedName("t") val time: String?,
    val pv: String?,
)
