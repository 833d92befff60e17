/*
 * Holds recharge limit status, message, Double money amounts and start and end times, nested in
 * RechargeAndOrderLimitVO.
 */
package com.quamedex.modulecommonex.vo

import java.io.Serializable

data class RechargeMoneyLimit(
    var status: Int = 0,
    var message: String? = null,
    var moneyMonth: Double = 0.0,
    var moneyMonthLess: Double = 0.0,
    var moneyDay: Double = 0.0,
    var start_time: Long = 0,
    var end_time: Long = 0 //结束时间
) : Serializable
