/*
 * Serializable game entry holding an id, a name and a selection flag that defaults to false.
 */
package com.quamedex.moduleshop.vo

import java.io.Serializable

data class ShopGameVO(
        var game_id: String? = null,
        var game_name: String? = null,
        var isSelected: Boolean = false
) : Serializable
