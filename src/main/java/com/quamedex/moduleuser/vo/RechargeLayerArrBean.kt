package com.quamedex.moduleuser.vo

/**
 * @param recharge_limit_money_every 充值单次限额
 * @param recharge_limit_money_month 充值每月累计限额
 * @param start_time 工作日充值开始时间
 * @param end_time 工作日充值结束时间
 */
data class RechargeLayerArrBean(
    var recharge_limit_money_every:Int = 0,
    var recharge_limit_money_month:Int = 0,
    var start_time:Long = 0,
    var end_time:Long = 0
)
