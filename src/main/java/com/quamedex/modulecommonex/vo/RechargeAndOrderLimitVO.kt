/*
 * Pairs an order limit with a RechargeMoneyLimit, and both are required.
 */
package com.quamedex.modulecommonex.vo

import java.io.Serializable

data class RechargeAndOrderLimitVO(
    var orderLimit: Double,
    var rechargeMoneyLimit: RechargeMoneyLimit
) : Serializable
