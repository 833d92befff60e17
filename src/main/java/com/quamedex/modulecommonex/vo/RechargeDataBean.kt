/*
 * Holds recharge status, message, amounts and times like RechargeMoneyLimit, but moneyMonth and
 * moneyDay are Int.
 */
package com.quamedex.modulecommonex.vo

import java.io.Serializable

data class RechargeDataBean(
    var status: Int = 0,
    var message: String? = null,
    var moneyMonth: Int = 0,
    var moneyMonthLess: Double = 0.0,
    var moneyDay: Int = 0,
    var start_time: Long = 0,
    var end_time: Long = 0 //结束时间
): Serializable
