package com.quamedex.modulerent.vo

/**
 * Fields are read-only with defaults, so only deserialization sets them; showAntiTips alone is
 * writable.
 */
class YoungOrAntiVO {
    /** 青少年 1 0 */
    val youngStatus: Int = 0
    /** 充值/训练器 大于额度提醒 0 1 */
    val list_szq: Int = 0
    /**
     * 充值额度
     * @see list_szq 0 不限制
     */
    val rechargeLayerLessM: Double = 0.0
    /**
     * 下单 超时的tips 是否展示
     * @see list_szq 0 不限制
     */
    var showAntiTips: Boolean = false
    /**
     * 下单 超时长度
     * @see list_szq 0 不限制
     */
    val orderLayerLessH: Float = 0.toFloat()
}
