/*
 * Plain record of id, money amount, invalid_time and nullable use_limit.
 */
package com.quamedex.modulerent.vo

data class SysHbBean(
    val id: Int,
    val money:Double,
    val invalid_time:Int,
    val use_limit:String?
)
