package com.quamedex.modulecommonex.order

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 订单模块路由服务定位器
 *
 * 统一获取订单模块相关的路由服务
 */
fun getOrderService(): OrderRouterService? {
    // Null when nothing is registered at this path or it has another type.
    return ARouter.getInstance().build("/order/provider_service").navigation() as? OrderRouterService
}

/**
 * The same lookup under the names callers use, made at each call.
 */
object OrderRouterLocator {
    fun getService(): OrderRouterService? = getOrderService()
    fun get(): OrderRouterService? = getOrderService()
    fun getOrderRouterService(): OrderRouterService? = getOrderService()

    @get:JvmName("currentService")
    val service: OrderRouterService? get() = getOrderService()
}
