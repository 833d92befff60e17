package com.quamedex.moduleshop.vo

/**
 * 游戏号筛选参数
 */
data class GameFilterParams(
    var gameId: String = "",
    var gameName: String = "",
    var zoneId: String = "",
    var serverId: String = "",
    var actZt: String = "-1",
    var shfs: String = "0",
    var orderWay: String = "",
    var orderType: String = "",
    var gameType: Int = 0,
    var gamePt: String = "",
    var offline: String = "",
    var errComps: String = "",
    var dpstAmt: String = "",
    var vipzx: String = "",
    var price: Int = -1,
    var pmin: String = "",
    var pmax: String = "",
    var pws: String = "",
    var phoneType: String = "",
    var keyWords: String = "",
    var lh: String = "",
    var freePlay: String = "0",
    var qrfAllow: String = "",
    var gameDataChoose: String = ""
)
