/*
 * Carries a red packet count and a money total, and both stay zero when their keys are missing.
 */
package com.quamedex.moduleuser.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RedPacketCountVO(@SerializedName("hbCount")
                         var hbCount: Int=0,
                         @SerializedName("money")
                         var money: Double=0.toDouble()) : Serializable
