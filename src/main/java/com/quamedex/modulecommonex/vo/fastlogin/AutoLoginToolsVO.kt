/*
 * Carries one tool record read from JSON, with each property bound to the key in its
 * SerializedName, so renaming a property leaves the JSON format unchanged.
 */
package com.quamedex.modulecommonex.vo.fastlogin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson keeps null, or 0
 * for way, for keys missing from the input.
 */
data class AutoLoginToolsVO (
        @SerializedName("id") var id: String? = null,
        @SerializedName("tool_name") var toolName: String? = null,
        @SerializedName("tool_bao") var toolBao: String? = null,
        @SerializedName("game_name") var gameName: String? = null,
        @SerializedName("gameid") var gameid: String? = null,
        @SerializedName("remarks") var remarks: String? = null,
        @SerializedName("status") var status: String? = null,
        @SerializedName("doman") var doman: String? = null,
        @SerializedName("addtime") var addtime: String? = null,
        @SerializedName("updatetime") var updatetime: String? = null,
        @SerializedName("signnature") var signnature: String? = null,
        @SerializedName("way") var way: Int = 0
) : Serializable
