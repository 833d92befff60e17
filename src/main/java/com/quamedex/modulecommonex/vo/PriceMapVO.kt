/*
 * Holds one price option read from JSON by Gson, plus its selection state, list position and
 * recommend flag.
 */
package com.quamedex.modulecommonex.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key id fills idX, and isChecked and position have no default, so callers must pass
 * them.
 */
data class PriceMapVO(

    @SerializedName("id")
    var idX: Int = 0,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("time")
    var time: Int = 0,
    @SerializedName("money")
    var money: Float = 0f,
    @SerializedName("type")
    var type: Int = 0,
    var isChecked: Boolean ,
    var position: Int,
    var isRecommend: Boolean = false
) : Serializable
