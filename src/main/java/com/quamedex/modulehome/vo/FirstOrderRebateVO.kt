package com.quamedex.modulehome.vo

/**
* @Desc 首单返利Bean
 */
data class FirstOrderRebateVO(

    /**
     * 支付过期时间
     */
    val pay_expire_time: Int,

    /**
     * 满减门槛
     */
    val min_total_money: String,

    /**
     * 成功以下次数返利
     */
    val money_get_times: Int
)
