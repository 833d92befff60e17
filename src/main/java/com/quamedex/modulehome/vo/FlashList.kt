/*
 * Immutable record of one FlashSale list item; text fields may be null.
 */
package com.quamedex.modulehome.vo

data class FlashList (
        val gid:String?,
        val title:String?,
        val logo:String?,
        val min_money:Double,
        val hao_num:Int,
        val total_hao_num:Int
){}
