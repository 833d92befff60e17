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
