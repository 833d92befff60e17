package com.quamedex.modulecommonex.user

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Resolved once, and null if the route is absent or not a UserRouterService.
 */
private val userService = ARouter.getInstance().build("/user/provider_service").navigation() as? UserRouterService


fun getService():UserRouterService?{
    return userService
}
