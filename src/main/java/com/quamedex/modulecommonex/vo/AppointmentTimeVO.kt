/*
 * Holds one time slot as stimer and etimer strings plus a list position. @JvmField makes stimer,
 * etimer and index plain public fields for Java callers, with no getters. index starts at -1,
 * which lies below any valid list index.
 */
package com.quamedex.modulecommonex.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AppointmentTimeVO(
        @SerializedName("id")
        var id: String? = null,
        @JvmField
        @SerializedName("stimer")
        var stimer: String? = null,
        @JvmField
        @SerializedName("etimer")
        var etimer: String? = null,
        @JvmField
        var index: Int = -1
) : Serializable
