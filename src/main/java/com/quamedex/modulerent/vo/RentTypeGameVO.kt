/*
 * Serializable game record that Gson fills from JSON, with its nullable fields defaulting to null.
 */
package com.quamedex.modulerent.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RentTypeGameVO(
    var id: String? = null,
    val title: String? = null,
    val game_id: String? = null,
    @SerializedName(
        value = "ind",
        alternate = ["pinyincode"]
    ) val ind: String = "",
    @SerializedName(
        value = "app_logo",
        alternate = ["imgurl"]
    ) val app_logo: String? = null
) : Serializable
