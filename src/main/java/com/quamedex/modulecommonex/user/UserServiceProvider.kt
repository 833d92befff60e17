package com.quamedex.modulecommonex.user

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Looked up at each call, and null if the route is absent or not a UserRouterService.
 */
private val userService: UserRouterService?
    get() = ARouter.getInstance().build("/user/provider_service").navigation() as? UserRouterService


fun getService():UserRouterService?{
    return userService
}

/**
 * The same lookup under the names callers use.
 */
object UserServiceProvider {
    fun getService(): UserRouterService? = userService
    fun getUserRouterService(): UserRouterService? = userService
    fun getUserService(): UserRouterService? = userService

    @get:JvmName("currentService")
    val service: UserRouterService? get() = userService
}
