package com.quamedex.modulecommonex.login

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 登录模块路由服务定位器
 *
 * 统一获取登录模块相关的路由服务
 */
fun getLoginService(): LoginRouterService? {
    // Null when nothing is registered at this path or it has another type.
    return ARouter.getInstance().build("/login/provider_service").navigation() as? LoginRouterService
}

/**
 * The same lookup under the names callers use; each call looks the route up again, so it works
 * only after ARouter.init.
 */
val loginRouterService: LoginRouterService? get() = getLoginService()

object LoginRouterLocator {
    fun getService(): LoginRouterService? = getLoginService()
    fun get(): LoginRouterService? = getLoginService()
    fun getLoginRouterService(): LoginRouterService? = getLoginService()

    @get:JvmName("currentService")
    val service: LoginRouterService? get() = getLoginService()
}
