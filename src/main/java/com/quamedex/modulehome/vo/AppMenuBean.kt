/*
 * Menu entry record with no defaults, so construction must pass every field; width and height are
 * integers here, not strings.
 */
package com.quamedex.modulehome.vo

data class AppMenuBean(
    val id: String?,
    val type: String?,
    val url: String?,
    val show: String?,
    val title: String?,
    val description: String?,
    val img_path: String?,
    val width: Int,
    val height: Int,
    val background_color: String?,
    val add_time: Long,
    val system: Int,
    val ads_sort :Int,
    val position :Int,
)
