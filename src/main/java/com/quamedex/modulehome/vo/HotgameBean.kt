/*
 * Immutable record of one hot game; every field is a nullable string.
 */
package com.quamedex.modulehome.vo

data class HotgameBean (
    val id:String?,
    val title:String?,
    val tip:String?,
    val category_id:String?,
    val subhead:String?,
    val app_logo:String?
){}
