/*
 * Stops navigation to pages that need login when no user token is cached, and lets every other
 * page through. ARouter runs it as a global interceptor: process checks bit 2 of the route's
 * extra, and checkLogin reads the token from userCache. Each path through process ends in exactly
 * one call, onContinue or onInterrupt, which is what lets ARouter finish or cancel the navigation.
 */
package com.quamedex.modulecommonex.arouter

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.quamedex.libbase.cache.userCache
import com.quamedex.modulecommonex.login.LoginRouterLocator

/**
 * ARouter页面权限校验
 */
@Interceptor(name = "页面权限校验", priority = 1)
class ARouterRoleInterceptor : IInterceptor {

    override fun init(context: Context?) {

    }

    /**
     * For example, extra 3 has bit 2 set, so login is checked; extra 1 does not, so the route
     * passes at once.
     */
    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        //extra 第2位标记页面需要登录
        if ((postcard.extra and 2) != 0) {
            //校验登录状态
            if (checkLogin(postcard, callback)) {
                callback.onContinue(postcard)
            }
        } else {
            callback.onContinue(postcard)
        }
    }

    /**
     * Returns true only when a token exists; on false it has already called onInterrupt, so the
     * caller must not also call onContinue.
     */
    private fun checkLogin(postcard: Postcard, callback: InterceptorCallback): Boolean {
        val token = userCache.string("user_token")
        return if (TextUtils.isEmpty(token)) {
            // Hands the blocked route's path and extras to the login service's openPostCardPage,
            // if that service resolves, before the interrupt cancels this navigation.
            LoginRouterLocator.getLoginRouterService()
                ?.openPostCardPage(postcard.path, postcard.extras)
            callback.onInterrupt(RuntimeException("您未登录，请登录后再打开(${postcard.path})"))
            false
        } else {
            true
        }
    }

}
