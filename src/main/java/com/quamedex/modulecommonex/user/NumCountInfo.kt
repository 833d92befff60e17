/*
 * Serializable user counters for favourites, views, red packets, activities, orders listed today
 * and received bookings, each kept as a nullable string, so callers must parse them to do
 * arithmetic.
 */
package com.quamedex.modulecommonex.user

import java.io.Serializable

/**
 * Description : 数量相关信息
 */
data class NumCountInfo(
    /**
     * 收藏数量
     */
    var collectNum: String? = null,
    /**
     * 浏览数量
     */
    var visitNum: String? = null,
    /**
     * 红包数量
     */
    var hbNum: String? = null,
    /**
     * 活动数量
     */
    var actNum: String? = null,

    /**
     * 今日上架订单数
     */
    var todayRentOrderNum: String? = null,

    /**
     * 接到预约单
     */
    var subscribeOrderNum: String? = null


): Serializable {
    /**
     * Labelled NumCountBean in logs; an unset count prints as null.
     */
    override fun toString(): String =
        "NumCountBean(collectNum=$collectNum, visitNum=$visitNum, hbNum=$hbNum, actNum=$actNum, todayRentOrderNum=$todayRentOrderNum, subscribeOrderNum=$subscribeOrderNum)"
}
