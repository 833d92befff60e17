package com.quamedex.modulecommonex.push

import com.alibaba.android.arouter.launcher.ARouter

// 推送模块路由服务，每次调用时获取
private val service: PushRouterService?
    get() = ARouter.getInstance().build("/push/push_service").navigation() as? PushRouterService

/**
 * 推送模块路由服务定位器
 *
 * 统一获取推送模块相关的路由服务
 */
fun getPushService(): PushRouterService? {
    // Looked up at each call, so it is found once ARouter.init has run.
    return service
}

/**
 * The same lookup under the names callers use.
 */
object PushRouterLocator {
    fun getService(): PushRouterService? = service
    fun getPushService(): PushRouterService? = service
}
