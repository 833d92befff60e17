/*
 * Maps the JSON keys id, name, pos, key and value onto these properties through SerializedName;
 * only value is mutable.
 */
package com.quamedex.modulerent.vo

import com.google.gson.annotations.SerializedName

data class RentScreeningConditionVO(
    @SerializedName("id")
    val selectId: String?,
    @SerializedName("name")
    val selectName: String?,
    @SerializedName("pos")
    val position: Int,
    @SerializedName("key")
    val key: String?,
    @SerializedName("value")
    var value: String?
)
