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

    fun openScanLogin(orderId: String = "") = openScanLoginActivity(orderId)

    /**
     * Logs out on this device: clears the in-memory user and the user cache, then posts the
     * logged-out events.
     */
    fun clearLoginState()
    fun logout() = clearLoginState()

    /**
     * Opens the page that resets the login password.
     */
    fun openResetLoginPassword()

    /**
     * Opens the login page that smartChooseLoginActivity picks.
     */
    fun openLoginPage() = smartChooseLoginActivity(null)
    fun toLogin(args: Bundle? = null) = smartChooseLoginActivity(args)

    /**
     * 智能选择登录页面
     * @param args 可选参数
     */
    fun smartChooseLoginActivity(args: Bundle? = null)
    fun openPostCardPage(postCardPath: String?, postCardBundle: Bundle?)

    /**
     * Settles which login page to use (one-click or phone) without opening one.
     */
    fun preLogin()
}
