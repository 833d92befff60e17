package com.quamedex.modulecommonex.pay

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 支付模块路由服务定位器
 *
 * 统一获取支付模块相关的路由服务
 */
fun getPayService(): PayRouterService? {
    // Null when nothing is registered at this path or it has another type.
    return ARouter.getInstance().build("/pay/provider_service").navigation() as? PayRouterService
}

/**
 * The same lookup under the names callers use, made at each call.
 */
object PayRouterLocator {
    fun getService(): PayRouterService? = getPayService()
    fun service(): PayRouterService? = getPayService()

    @get:JvmName("currentService")
    val service: PayRouterService? get() = getPayService()
}
