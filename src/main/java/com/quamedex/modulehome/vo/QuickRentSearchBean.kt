package com.quamedex.modulehome.vo

/**
 * hongbao and detail may be null; pay_pwd and model always hold a number.
 */
data class QuickRentSearchBean(
    //是否支付密码 大于0已设置 0未设置
    val pay_pwd: Int,
    //订单编号
    val order_num: String?,
    //价格类型 1天价 2月价
    val model: Int,
    //红包
    val hongbao: QuickRentRPBean?,
    //账号详情
    val detail: QuickRentAccountDetailBean?
)
