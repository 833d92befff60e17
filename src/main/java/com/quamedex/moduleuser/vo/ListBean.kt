/*
 * Holds one Serializable list entry of six nullable strings, all defaulting to null.
 */
package com.quamedex.moduleuser.vo

import java.io.Serializable

data class ListBean(
    var id: String? = null,
    var add_time: String? = null,
    var type: String? = null,
    var remark: String? = null,
    var jkx_credit: String? = null,
    var change_credit: String? = null,
) : Serializable
