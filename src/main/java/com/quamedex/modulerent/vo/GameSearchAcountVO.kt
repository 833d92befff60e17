/*
 * Gson-mapped search results for rentable accounts, plus a check for the premium-account tag.
 */
package com.quamedex.modulerent.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * 是否需要高级账号标记
 */
fun GameSearchRentVo.isShowPremiumAccountTag(): Boolean {
    // The result is true only for exactly "1", and a null state gives false.
    return "1" == premium_acc_state
}

data class GameSearchAcountVo(
    var count: String? = null,
    var list: ArrayList<GameSearchRentVo>? = null,
    @SerializedName("hit_game_list") var gameList: ArrayList<GameSearchGameVO>? = null
) : Serializable
