/*
 * Serializable recharge option; select has no default, so every constructor call must pass it.
 */
package com.quamedex.modulepay.vo

import java.io.Serializable

data class RechargeItemVO(
        var pay_money: Int = 0,//面额
        var give_money: Double = 0.0,//赠送的金额
        var select: Boolean, //是否选中
        var hot: Int = 0 //是否热销
) : Serializable
