package com.quamedex.moduleuser.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @property verifyId String 验证id
 * @property logId String 时间戳id
 */
data class CheckFaceVO(
    @SerializedName("verify_id")
    var verifyId: String? = null,
    @SerializedName("log_id")
    var logId: String? = null
) : Serializable
