/*
 * Serializable red-packet tier with its amounts kept as strings and an integer end time.
 */
package com.quamedex.modulepay.vo

import java.io.Serializable

class RechargeHbItemVO : Serializable {
    var hb_count: String? = null//数量
    var money: String? = null//最小面额
    var order_money: String? = null//最小all的面额
    var end_time: Int = 0//结束时间
}
