/*
 * Serializable recharge payload with preset amounts, an activity cycle, activity rules and
 * banners, plus two integer status fields.
 */
package com.quamedex.modulepay.vo

import java.io.Serializable

data class RechargeVO(
    var first_recharge: Int = 0,
    var hd_status: Int = 0,
    var default_money: ArrayList<RechargeItemVO>?,
    var actCyc: RctCycVO?,
    var actRule: ArrayList<RechargeActivityVO>?,
    var recharge_banner: ArrayList<RechargeBannerVO>?
) : Serializable
