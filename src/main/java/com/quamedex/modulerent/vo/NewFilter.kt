package com.quamedex.modulerent.vo

/**
 * des：筛选条件包裹类
 */
data class NewFilter(
    val pmin: Int,
    val pmax: Int,
    val deposit: Int,
    val hao_status: Int,
    val free_play: Int
)
