/*
 * Immutable pair of a nullable id and name; data-class equality compares both.
 */
package com.quamedex.modulerent.vo

data class GameServiceBean(
    val id:String?,
    val name:String?
)
