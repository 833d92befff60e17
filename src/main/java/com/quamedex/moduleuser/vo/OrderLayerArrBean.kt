package com.quamedex.moduleuser.vo

/**
 * @param dingdan_hour_day 工作日订单时长
 * @param dingdan_hour_holiday 节假日订单时长
 * @param rent_time_day_begin 工作日租用时间开始
 * @param rent_time_day_end 工作日租用时间结束
 * @param dingdan_time_day_begin 工作日扣费时间开始
 * @param dingdan_time_day_end 工作日扣费时间结束
 * @param rent_time_holiday_begin 节假日时间开始
 * @param rent_time_holiday_end 节假日时间结束
 * @param dingdan_time_holiday_begin 节假日扣费时间开始
 * @param dingdan_time_holiday_end 节假日扣费时间结束
 */
data class OrderLayerArrBean(
    var dingdan_hour_day: Double = 0.0,
    var dingdan_hour_holiday: Double = 0.0,
    var rent_time_day_begin: Long = 0,
    var rent_time_day_end: Long = 0,
    var dingdan_time_day_begin: Long = 0,
    var dingdan_time_day_end: Long = 0,
    var rent_time_holiday_begin: Long = 0,
    var rent_time_holiday_end: Long = 0,
    var dingdan_time_holiday_begin: Long = 0,
    var dingdan_time_holiday_end: Long = 0
)
