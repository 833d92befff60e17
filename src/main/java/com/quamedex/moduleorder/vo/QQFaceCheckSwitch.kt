/*
 * Carries two on-off switches, a link and tokens, read by Gson from JSON.
 */
package com.quamedex.moduleorder.vo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All-default parameters give a no-arg constructor, yet an explicit JSON null still leaves a field
 * null.
 */
data class QQFaceCheckSwitch(
    // 开关 0：关闭，1：开启
    @SerializedName("switch") var switch1: Int? = 0,
    // 开关 0：关闭，1：开启
    @SerializedName("switch2") var switch2: Int? = 0,
    // 转跳链接
    @SerializedName("url") var url: String? = null,
    var hopetoken: String? = null,
    var chk_id: Int? = 0,
    var quick_token: String? = null
) : Serializable
