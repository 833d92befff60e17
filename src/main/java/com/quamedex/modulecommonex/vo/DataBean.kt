package com.quamedex.modulecommonex.vo

import java.io.Serializable

/**
 * 优惠卷 DataBean
 */
data class DataBean(
    var hb_money: String? = null, // 金额
    var expire: String? = null, // 过期时间
    var use_limit_msg: String? = null // 限制
) : Serializable
