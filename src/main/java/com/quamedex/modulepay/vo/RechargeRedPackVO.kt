/*
 * Serializable red-pack summary with a default amount string and an optional list of tiers.
 */
package com.quamedex.modulepay.vo

import java.io.Serializable

class RechargeRedPackVO : Serializable {
    var giveMoney: String? = null//默认大红包金额
    var hbDetail: ArrayList<RechargeHbItemVO>? = null
}
