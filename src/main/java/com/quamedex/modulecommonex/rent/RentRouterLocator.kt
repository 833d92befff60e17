/*
 * Looks up the rent module's RentRouterService through ARouter at each call, null if the route
 * gives none.
 */
package com.quamedex.modulecommonex.rent

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 出租模块路由服务定位器
 *
 * 统一获取出租模块相关的路由服务
 */
fun getRentService(): RentRouterService? {
    return ARouter.getInstance().build("/rent/provider_service").navigation() as? RentRouterService
}

/**
 * The same lookup under the names callers use, made at each call.
 */
val rentRouterService: RentRouterService? get() = getRentService()

object RentRouterLocator {
    fun getService(): RentRouterService? = getRentService()
    fun getRentRouterService(): RentRouterService? = getRentService()

    // JvmName avoids a JVM clash between this getter and getService().
    @get:JvmName("currentService")
    val service: RentRouterService? get() = getRentService()

    // Renamed for the same clash with getRentRouterService().
    @get:JvmName("currentRentRouterService")
    val rentRouterService: RentRouterService? get() = getRentService()
}
