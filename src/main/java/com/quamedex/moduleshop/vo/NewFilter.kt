/*
 * Immutable filter values: a price range plus three integer flags.
 */
package com.quamedex.moduleshop.vo

data class NewFilter (
    val pmin: Int, //最低价格
    val pmax: Int, //最高价格
    val deposit: Int,
    val hao_status: Int,
    val free_play: Int
        ){
}
