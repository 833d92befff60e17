/*
 * Serializable record whose card_id and is_reg JSON keys map to cardId and isReg through Gson's
 * SerializedName.
 */
package com.quamedex.modulecommonex.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FreePlayBean(
    var haoStatus: Int = 0,
    var time: Int = 0,
    @SerializedName("card_id")
    var cardId: String? = null,
    @SerializedName("is_reg")
    var isReg: Int = 0
): Serializable
