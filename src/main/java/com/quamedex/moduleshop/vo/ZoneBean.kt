/*
 * Immutable pair of a nullable id and name, not marked Serializable, unlike the other value
 * objects here.
 */
package com.quamedex.moduleshop.vo

data class ZoneBean (
    val id: String?,
    val name: String?
)
