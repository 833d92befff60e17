/*
 * Pairs nullable protocol and policy texts with a non-null integer version.
 */
package com.quamedex.modulehome.vo

data class PrivacyBean(
    val protocol: String?,
    val policy: String?,
    val version: Int
)
