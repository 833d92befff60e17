/*
 * Serializable holder of weekday and holiday order-duration hours, begin/end time pairs for the
 * rent and order windows, and orderLessH. Every field defaults to zero, so any value that is never
 * set reads as 0.
 */
package com.quamedex.modulecommonex.vo

import java.io.Serializable

data class OrderDataBean(
    //   是 平日有效订单时长 小时
    var dingdan_hour_day: Double = 0.0,
//   是 节假日有效订单时长 小时
    var dingdan_hour_holiday: Double = 0.0,
//  是 平日租/订单时间做计算
    var rent_time_day_begin: Long = 0L,
    var rent_time_day_end: Long = 0L,
    var dingdan_time_day_begin: Long = 0L,
    var dingdan_time_day_end: Long = 0L,
    var rent_time_holiday_begin: Long = 0L,
    var rent_time_holiday_end: Long = 0L,
    var dingdan_time_holiday_begin: Long = 0L,
    var dingdan_time_holiday_end: Long = 0L,
    var orderLessH: Double = 0.0
) : Serializable
