package com.quamedex.modulecommonex.login

import android.os.Bundle

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Contract the login module implements; callers reach it through getLoginService() and must handle
 * a null result.
 */
interface LoginRouterService : IProvider {
    /**
     * 扫描登录页
     */
    fun openScanLoginActivity(orderId: String = "")

    fun clearLoginState()
    fun openLoginPage()

    /**
     * 智能选择登录页面
     * @param args 可选参数
     */
    fun smartChooseLoginActivity(args: Bundle? = null)
    fun openPostCardPage(postCardPath: String, postCardBundle: Bundle)
    fun logout()
}
