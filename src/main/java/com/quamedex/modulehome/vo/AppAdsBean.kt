/*
 * Ad data class; unlike AdResBean, add_time, system and ads_sort are numeric here.
 */
package com.quamedex.modulehome.vo

data class AppAdsBean(
    val id: String? = null,
    var type: String? = null,
    val title: String? = null,
    val description: String? = null,
    val url: String? = null,
    val show: String? = null,
    val img_path: String? = null,
    val width: String?=null,
    val height: String?=null,
    val background_color: String?=null,
    val add_time: Long=0,
    val system: Int=0,
    val ads_sort :Int = 0,
    val position :Int = 0,
)
