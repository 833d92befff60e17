/*
 * Describes one account picture entry, with four nullable string fields that default to null.
 */
package com.quamedex.modulerent.vo

import java.io.Serializable

data class AccountPicVO(
        var id: String? = null,
        var jkx_userid: String? = null,
        var jkx_hid: String? = null,
        var jkx_pic: String? = null): Serializable {
}
