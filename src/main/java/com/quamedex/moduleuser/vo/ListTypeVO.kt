/*
 * Pairs type and cardNum, both nullable strings whose SerializedName values equal their property
 * names.
 */
package com.quamedex.moduleuser.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ListTypeVO(
    @SerializedName("type")
    var type: String? = null,

    @SerializedName("cardNum")
    var cardNum: String? = null,

    ): Serializable
