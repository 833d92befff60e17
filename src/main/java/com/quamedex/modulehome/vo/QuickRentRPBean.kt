/*
 * Pairs a rent fee kept as a string with a numeric balance.
 */
package com.quamedex.modulehome.vo

data class QuickRentRPBean(
    /*租金*/
    val rent_fee: String?,
    /*余额*/
    val balance: Double,
)
