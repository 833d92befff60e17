/*
 * Serializable VIP level, score and is_sign state, all ints defaulting to 0.
 */
package com.quamedex.modulecommonex.user

import java.io.Serializable

/**
 * Description :vip信息
 */
data class VipInfo(
    var vip: Int = 0,
    var score:Int = 0,
    /**
     * 状态
     */
    var is_sign: Int = 0
) : Serializable {
    /**
     * Printed as VipInfoBean.
     */
    override fun toString(): String =
        "VipInfoBean(vip=$vip, score=$score, is_sign=$is_sign)"
}
