/*
 * Holds one quick-rent account's details as nullable strings plus a non-null Double amount, and is
 * Serializable.
 */
package com.quamedex.modulehome.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QuickRentAccountDetailBean(
    /*id*/
    @SerializedName("id")
    val rentId: String?,
    /*金额*/
    val pmoney: Double,
    /*活跃*/
    val szq: String?,
    /*用户名*/
    val pn: String?,
    /*游戏服务区域*/
    val game_zone_name: String?,
    /*游戏详细服务区*/
    val game_server_name: String?,
    /*详情图*/
    @SerializedName("game_img")
    val quickImageUrl: String?,
    /*等级*/
    val yx: String?,
    /*游戏id*/
    val gid: String?
) : Serializable
