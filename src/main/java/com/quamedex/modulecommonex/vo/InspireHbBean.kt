/*
 * Serializable envelope with an integer status, an optional DataBean payload and an optional
 * message.
 */
package com.quamedex.modulecommonex.vo

import java.io.Serializable

data class InspireHbBean(
    var status: Int = 0,
    var data: DataBean? = null,
    var message: String? = null
) : Serializable
