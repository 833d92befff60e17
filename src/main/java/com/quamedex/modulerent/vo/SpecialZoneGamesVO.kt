package com.quamedex.modulerent.vo

import java.io.Serializable

/**
 * 专区游戏数据
 *
 */
class SpecialZoneGamesVO(
    var gameList: MutableList<GameSxBean>? = null
) :
    Serializable {
}
