/*
 * Groups a nullable list of FlashList items with counters, flags and a timestamp.
 */
package com.quamedex.modulehome.vo

data class FlashSale(
    val grab_num:Int,
    val expiry_time:String?,
    val list: List<FlashList>?,
    val timestamp:Long,
    val isNewUser:Int,
    val minTejiaPrice:Double,
    val isShowBanner:Int
){}
