/*
 * Holds an id, a money amount that defaults to zero, and nullable limit, start and end strings.
 */
package com.quamedex.modulecommonex.vo

import java.io.Serializable

data class ShopRedPackage(
    var id: String? = null,
    var money: Double = 0.toDouble(),
    var limit: String? = null,
    var start: String? = null,
    var end: String? = null
) : Serializable
