package com.quamedex.modulecommonex.share

import com.alibaba.android.arouter.launcher.ARouter

fun getShareService(): LibShareProviderService? {
    // Null when nothing is registered at this path or it has another type.
    return ARouter.getInstance()
        .build("/share/share_provider_service")
        .navigation() as? LibShareProviderService
}

/**
 * The same lookup under the names callers use, made at each call.
 */
object ShareProviderLocator {
    fun getService(): LibShareProviderService? = getShareService()
    fun getShareProviderService(): LibShareProviderService? = getShareService()
}
