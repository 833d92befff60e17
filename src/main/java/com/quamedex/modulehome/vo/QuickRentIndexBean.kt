package com.quamedex.modulehome.vo

/**
 * Only model is non-null; gid and game_list may each be absent.
 */
data class QuickRentIndexBean(
    /*游戏显示方式 1显示首页游戏和其它游戏，
    0显示是首页全部游戏*/
    val model: Int,
    /*游戏id*/
    val gid: String?,
    /*游戏列表*/
    val game_list: List<QuickGameListBean>?
)
