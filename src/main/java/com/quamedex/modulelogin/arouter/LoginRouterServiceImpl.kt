/*
 * Implements LoginRouterService as an ARouter provider registered at /login/provider_service, so
 * other modules can open login screens and reset login state through that service type.
 * PreLoginManager.loginType chooses between the phone login page and the one-tap JAuth login page.
 * While that choice is still undecided, the pre-login check runs first and its result picks the
 * page; once it is decided, the page opens directly. Navigation to both login pages uses
 * greenChannel, so ARouter interceptors are skipped.
 */
package com.quamedex.modulelogin.arouter

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.cache.userCache
import com.quamedex.modulecommonex.login.LoginRouterService
import com.quamedex.modulecommonex.user.UserInfoManager
import com.quamedex.modulelogin.preauth.PreLoginManager
import com.jeremyliao.liveeventbus.LiveEventBus

@Route(path = "/login/provider_service")
class LoginRouterServiceImpl : LoginRouterService {
    override fun openScanLoginActivity(orderId: String) {
        ARouter.getInstance().build("/login/scan_login")
            .withString("orderId", orderId)
            .navigation()
    }

    /**
     * Drops the in-memory user info and clears the user cache, then posts false on two
     * LiveEventBus channels so that subscribers to those events learn the state changed.
     */
    override fun clearLoginState() {
        UserInfoManager.updateUserInfo(null)
        userCache.clearAll()
        LiveEventBus.get<Any>("refresh_person_info_event").post(false)
        LiveEventBus.get<Any>("login_or_exit_refresh_event").post(false)
    }

    /**
     * Passes the target path and bundle as two named extras, whereas smartChooseLoginActivity
     * merges args directly into the page's extras. A loginType other than 0, 1 or 2 opens nothing.
     */
    override fun openPostCardPage(postCardPath: String?, postCardBundle: Bundle?) {
        when (PreLoginManager.loginType) {
            0 -> {
                // Navigation waits for JVerification to answer, so it happens asynchronously. By
                // the time the callback runs, loginType is already 1 or 2, so later calls take the
                // direct branches.
                PreLoginManager.preLogin { isSuc ->
                    if (isSuc) {
                        ARouter.getInstance()
                            .build("/login/jauth_login")
                            .withString(
                                "param_postCardPath",
                                postCardPath
                            )
                            .withBundle(
                                "param_postCardBundle",
                                postCardBundle
                            )
                            .greenChannel()
                            .navigation()
                    } else {
                        ARouter.getInstance()
                            .build("/login/phone_login")
                            .withString(
                                "param_postCardPath",
                                postCardPath
                            )
                            .withBundle(
                                "param_postCardBundle",
                                postCardBundle
                            )
                            .greenChannel()
                            .navigation()
                    }
                }
            }
            1 -> {
                ARouter.getInstance()
                    .build("/login/phone_login")
                    .withString("param_postCardPath", postCardPath)
                    .withBundle("param_postCardBundle", postCardBundle)
                    .greenChannel()
                    .navigation()
            }
            2 -> {
                ARouter.getInstance()
                    .build("/login/jauth_login")
                    .withString("param_postCardPath", postCardPath)
                    .withBundle("param_postCardBundle", postCardBundle)
                    .greenChannel()
                    .navigation()
            }
        }
    }

    /**
     * Left empty; no setup happens when the provider is created.
     */
    override fun init(context: Context?) {

    }

    /**
     * Has no effect once loginType is 1 or 2.
     */
    override fun preLogin() {
        PreLoginManager.preLogin()
    }

    override fun smartChooseLoginActivity(args: Bundle?) {
        when (PreLoginManager.loginType) {
            0 -> {
                PreLoginManager.preLogin { isSuc ->
                    if (isSuc) {
                        navigateJAuthLogin(args)
                    } else {
                        navigatePhoneLogin(args)
                    }
                }
            }
            1 -> {
                navigatePhoneLogin(args)
            }
            2 -> {
                navigateJAuthLogin(args)
            }
        }
    }

    fun navigatePhoneLogin(args: Bundle?) {
        ARouter.getInstance()
            .build("/login/phone_login")
            .with(args)
            .greenChannel()
            .navigation()
    }

    fun navigateJAuthLogin(args: Bundle?) {
        ARouter.getInstance()
            .build("/login/jauth_login")
            .with(args)
            .greenChannel()
            .navigation()
    }

    override fun openResetLoginPassword() {
        ARouter.getInstance().build("/login/reset_login_password").navigation()
    }
}
