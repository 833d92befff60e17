/*
 * Holds one name and value pair, an element of the account info list.
 */
package com.quamedex.modulerent.vo

import java.io.Serializable

data class AccountInfoVO(
        var name: String? = null,
        var value: String? = null): Serializable {
}
