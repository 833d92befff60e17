/*
 * Carries detail values read with Gson, whose SerializedName maps the keys allow_unseal and
 * band_time onto camelCase properties.
 */
package com.quamedex.moduleuser.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ForcePlayDetailBean(
    @SerializedName("allow_unseal")
    var allowUnseal: Int = 0,
    var expire: String? = null,
    var operate: String? = null,
    @SerializedName("band_time")
    var bandTime: String? = null,
    var reason: String? = null,
    var way: Int = 0,
): Serializable
