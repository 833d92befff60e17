/*
 * Mutable filter and sort parameters for a game listing query. Most fields default to empty
 * strings, while actZt and price start at -1 and shfs, freePlay and rentGive start at "0". The
 * reset extension writes these defaults back into the same instance.
 */
package com.quamedex.modulerent.vo

/**
 * The fields are var so that one instance can be edited and reset in place instead of being
 * replaced.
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
    var rentGive: String = "0",
    var qrfAllow: String = "",
    var gameDataChoose: String = ""
)
