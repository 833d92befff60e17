package com.quamedex.modulehome.vo

import java.io.Serializable

/**
 * 小额快租游戏Bean
 */
data class QuickGameListBean(
    val id: String?,
    val gid: String?,
    val gname: String?,
    val system: String?,
    val sort: String?,
    val imgurl: String?
) : Serializable
