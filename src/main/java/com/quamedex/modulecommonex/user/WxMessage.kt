/*
 * Serializable id, value and name message record, also reachable as WxMessage.
 */
package com.quamedex.modulecommonex.user

import java.io.Serializable

data class WxMsgEntity(
    var id: String? = "",

    var `val`: String? = null,

    val name: String? = null
):Serializable {
    /**
     * `val` needs backticks because val is a Kotlin keyword; id defaults to an empty string, not
     * null.
     */
    override fun toString(): String =
        "WxMsgEntity(id=$id, val=${`val`}, name=$name)"
}

/**
 * The name the message adapter uses.
 */
typealias WxMessage = WxMsgEntity
