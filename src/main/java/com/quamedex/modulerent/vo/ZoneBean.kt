/*
 * Plain id and name pair, both nullable, with value equality.
 */
package com.quamedex.modulerent.vo

data class ZoneBean(
    val id: String?,
    val name: String?
)
