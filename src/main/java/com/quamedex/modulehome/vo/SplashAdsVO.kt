/*
 * Describes one splash ad; local_path alone is a var and can be reassigned after construction.
 */
package com.quamedex.modulehome.vo

data class SplashAdsVO(
    val id: String?,
    val title: String?,
    val description: String?,
     var local_path: String?,
    val img_path: String?,
    val url: String?,
    val start_up_path: String?,
    val position: Int
)
