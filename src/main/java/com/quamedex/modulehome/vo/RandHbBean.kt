package com.quamedex.modulehome.vo

/**
 * All fields start at 0, so this reads as closed until is_open becomes 1.
 */
class RandHbBean {
    //是否开启 1开启0关闭
    var is_open = 0
    //红包充值支付最后时间/秒 pay_last_time
    var pay_last_time = 0
    //红包充值等待红包最大时间/秒 wait_time
    var wait_time = 0
    //支付成功后 重新等待红包时间 money_wait_time
    var money_wait_time = 0
}
