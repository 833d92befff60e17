package com.quamedex.modulecommonex.push

import com.alibaba.android.arouter.launcher.ARouter

// 推送模块路由服务，加载时获取一次
private val service: PushRouterService? =
    ARouter.getInstance().build("/push/push_service").navigation() as? PushRouterService

/**
 * 推送模块路由服务定位器
 *
 * 统一获取推送模块相关的路由服务
 */
fun getPushService(): PushRouterService? {
    // Always the value resolved when this file was initialised; it is never looked up again.
    return service
}
