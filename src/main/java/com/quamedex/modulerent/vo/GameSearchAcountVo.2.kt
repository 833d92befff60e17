package com.quamedex.modulerent.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * The JSON key hit_game_list fills gameList; absent keys leave fields null.
 */
data class GameSearchAcountVo(
    var count: String? = null,
    var list: ArrayList<GameSearchRentVo>? = null,
    @SerializedName("hit_game_list") var gameList: ArrayList<GameSearchGameVO>? = null
) : Serializable
