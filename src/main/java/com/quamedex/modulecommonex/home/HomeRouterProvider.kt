/*
 * Resolves the home module's provider through ARouter on every access and returns null when the
 * object is missing or of another type. The other entry points all forward to
 * getHomeRouterService.
 */
package com.quamedex.modulecommonex.home

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 首页Routes服务调用提供类
 */
object HomeRouterProvider {

    @JvmStatic
    fun getHomeRouterService(): HomeRouterService? {
        val service = ARouter.getInstance().build("/home/provider_service").navigation()
        if (service !is HomeRouterService) {
            return null
        }
        return service
    }

    @JvmStatic
    fun getService(): HomeRouterService? = getHomeRouterService()

    /**
     * Java sees this getter under this name; each read repeats the lookup.
     */
    @get:JvmName("currentHomeRouterService")
    val homeRouterService: HomeRouterService? get() = getHomeRouterService()
}

/**
 * Callers that name the home lookup HomeRouterLocator, or call it as a top-level function.
 */
typealias HomeRouterLocator = HomeRouterProvider

/**
 * Top-level form of the same lookup, for callers that do not name the object.
 */
fun getHomeRouterService(): HomeRouterService? = HomeRouterProvider.getHomeRouterService()
