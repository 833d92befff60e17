/*
 * Serializable record of three nullable strings plus two Int fields that default to zero, not
 * null.
 */
package com.quamedex.modulerent.vo

import java.io.Serializable

data class EquipmentDescVO(
    var dt_id: String? = null,
    var dt_name: String? = null,
    var dt_value: String? = null,
    var dt_num: Int = 0,
    var dt_click: Int = 0
) : Serializable
