/*
 * Groups a user name, a first-message flag and nested recharge, order and user-info records into
 * one Serializable value that can be passed as a whole.
 */
package com.quamedex.modulecommonex.vo

import java.io.Serializable

data class AntiIndulgeDetailBean(
    var isFirstMessage: Int = 0,
    var userName: String? = null,
    var rechargeData: RechargeDataBean? = null,
    var orderData: OrderDataBean? = null,
    var userInfo: AntiIndulgeUserInfoBean? = null
) : Serializable
