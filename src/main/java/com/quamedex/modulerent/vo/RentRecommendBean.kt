/*
 * Describes one recommended rental item; every property is read-only except is_have_shop_hb, which
 * can be changed after construction.
 */
package com.quamedex.modulerent.vo

data class RentRecommendBean(
    val id: String?,
    val pn: String?,
    val yx: String?,
    val gid: String?,
    val pid: String?,
    val gsid: String?,
    val szq: String?,
    val zt: String?,
    val pmoney: Double,
    val type: Int,
    val sys_hb: SysHbBean?,
    val recom_content: String?,
    val game_name: String?,
    val equip_url: MutableList<String>?,
    val yx_num: Int,
    val credit_score: Int,
    val wzry_dw: String?,
    val pf: Int,
    val imgurl: String?,
    //是否有商户红包
    var is_have_shop_hb: Boolean,
    val game_server_name: String?,
    val game_zone_name: String?
)
