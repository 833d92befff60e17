/*
 * Serializable game entry pairing id and name with a selection flag.
 */
package com.quamedex.moduleshop.vo

import java.io.Serializable

data class GameBean(
    var game_id: String? = null,
    var game_name: String? = null,
    var isSelect: Boolean = false

) : Serializable
