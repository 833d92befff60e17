/*
 * Serializable lease, rent and account strings; only lease can be reassigned.
 */
package com.quamedex.modulecommonex.user

import java.io.Serializable

data class RentInfo(
    var lease: String? = null,

    val rent: String? = null,

    val account: String? = null

) : Serializable {
    /**
     * Printed as RentInfoEntity.
     */
    override fun toString(): String =
        "RentInfoEntity(lease=$lease, rent=$rent, account=$account)"
}
