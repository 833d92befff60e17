/*
 * Describes one expiring entry, keeping amounts and expiry time as nullable strings.
 */
package com.quamedex.modulehome.vo

data class SoonExpiredHBVO(
    val id: String?,
    val use_threshold: String?,
    val money: String?,
    val usemoney: String?,
    val balance: String?,
    val outtime: String?,
    val hb_type: Int
)
