/*
 * Serializable data class pairing a type code with a payment cycle type.
 */
package com.quamedex.modulepay.vo

import java.io.Serializable

data class RctCycVO(
        var type: Int = 0,
        var pay_type: Int = 0//0正常的 1省心包月 2省心包年
) : Serializable
