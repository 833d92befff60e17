/*
 * Serializable record; every field is mutable and has a default, so a no-argument constructor
 * exists.
 */
package com.quamedex.moduleshop.vo

import java.io.Serializable

data class RedRackageBean(
        var id: String? = null,
        var money: Double = 0.toDouble(),
        var limit: Int = 0,
        var day: Int = 0,
        var type: Int = 0,
        var received: Boolean = false,
        var shop_uid: String? = null
) : Serializable
