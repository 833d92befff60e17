/*
 * Holds one record of id, user and game strings plus an integer f, filled from JSON by Gson.
 */
package com.quamedex.modulecommonex.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AppraiseVO(
        @SerializedName("id")
        var idX: String? = null,
        @SerializedName("did")
        var did: String? = null,
        @SerializedName("t")
        var t: String? = null,
        @SerializedName("n")
        var n: String? = null,
        @SerializedName("f")
        var f: Int = 0,
        @SerializedName("userid")
        var userid: String? = null,
        @SerializedName("game_id")
        var gameId: String? = null,
        @SerializedName("pn")
        var pnX: String? = null,
        @SerializedName("head_img")
        var headImg: String? = null
) : Serializable
