/*
 * Looks up the fast-login provider through ARouter on each call and returns null when it is
 * absent.
 */
package com.quamedex.modulecommonex.fast

import com.alibaba.android.arouter.launcher.ARouter

object FastLoginRouterProvider {

    @JvmStatic
    fun getFastLoginRouterService(): FastLoginRouterService? {
        val service = ARouter.getInstance().build("/fastlogin/provider_service").navigation()
        // Covers both a null result and an object of another type.
        if (service !is FastLoginRouterService) {
            return null
        }
        return service
    }

    /**
     * Gives Java callers a getter with this name; each read repeats the lookup.
     */
    @get:JvmName("currentFastLoginRouterService")
    val fastLoginRouterService: FastLoginRouterService? get() = getFastLoginRouterService()
}
