package com.quamedex.modulecommonex.user

import java.io.Serializable

/**
 * Backticks let val serve as a property name. id defaults to empty, not null.
 */
data class WxMessage(
    var id: String? = "",

    var `val`: String? = null,

    val name: String? = null
):Serializable {
    override fun toString(): String =
        "WxMsgEntity(id=$id, val=${`val`}, name=$name)"
}
