/*
 * Serializable recharge offer that pairs a paid amount with a bonus amount.
 */
package com.quamedex.modulepay.vo

import java.io.Serializable

data class RechargeActivityVO(
        var pay_money: Double = 0.0,
        var give_money: Double = 0.0 //赠送金额
) : Serializable
