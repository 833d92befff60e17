/*
 * Serializable record of nine nullable Strings: the ids, the item code, name, value and
 * description, the update time and the adder fields.
 */
package com.quamedex.modulerent.vo

import java.io.Serializable

/**
 * A no-argument constructor call works because every field defaults to null.
 */
data class HaoCRuleVo(
    var id: String? = null,
    var dict_id: String? = null,
    var item_code: String? = null,
    var item_name: String? = null,
    var item_value: String? = null,
    var item_desc: String? = null,
    var update_time: String? = null,
    var adder_id: String? = null,
    var adder: String? = null
) : Serializable
