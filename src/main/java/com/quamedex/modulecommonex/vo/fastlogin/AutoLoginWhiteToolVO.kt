/*
 * Binds one app record's JSON keys to properties of the same names; way defaults to 0 and the rest
 * to null.
 */
package com.quamedex.modulecommonex.vo.fastlogin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AutoLoginWhiteToolVO (
        @SerializedName("id") var id: String? = null,
        @SerializedName("app_name") var app_name: String? = null,
        @SerializedName("app_bao") var app_bao: String? = null,
        @SerializedName("app_sign") var app_sign: String? = null,
        @SerializedName("way") var way: Int = 0
) : Serializable
