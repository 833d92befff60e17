/*
 * Carries the signed fields that an app payment request needs, filled by Gson from the server's
 * lowercase JSON keys. The "package" key maps to body because package is a Kotlin keyword.
 */
package com.quamedex.modulepay.vo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class WXPayVO : Serializable {
    @SerializedName("appid")
    var appId: String? = null

    @SerializedName("noncestr")
    var nonceStr: String? = null

    @SerializedName("package")
    var body: String? = null

    @SerializedName("partnerid")
    var partnerId: String? = null

    @SerializedName("prepayid")
    var prepayId: String? = null

    @SerializedName("timestamp")
    var timeStamp: String? = null

    @SerializedName("sign")
    var sign: String? = null
}
