/*
 * Decides, while loginType is still 0, whether the one-tap login page can be offered, and stores
 * the answer in loginType. preLogin first uses initVerify to make sure JVerification is
 * initialised and enabled, then asks the SDK to pre-login within 5000 ms. Result code 7000 sets
 * loginType to 2. Any other code, a failed init or a disabled switch sets it to 1.
 */
package com.quamedex.modulelogin.preauth

import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.PreLoginListener
import cn.jiguang.verifysdk.api.RequestCallback
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.context.DFContextPotion
import com.orhanobut.logger.Logger

object PreLoginManager {

    // 0: not decided yet, 1: phone login page, 2: one-tap (JAuth) login page
    var loginType = 0

    /**
     * When loginType is already 1 or 2 this returns without ever invoking callback, so callers
     * must read loginType themselves in that case. Otherwise callback receives true only when the
     * one-tap page was chosen.
     */
    fun preLogin(callback: ((Boolean) -> Unit)? = null) {
        if (loginType == 0) {
            initVerify {
                if (it) {
                    JVerificationInterface.preLogin(
                        DFContextPotion.getCurrentApplication(),
                        5000,
                        PreLoginListener { code, msg ->
                            Logger.t("JAuth").d("JAuth [code=$code], [message=$msg]")
                            // only result code 7000 allows the one-tap login page
                            loginType = when (code) {
                                7000 -> 2
                                else -> 1
                            }
                            callback?.invoke(loginType == 2)
                        }
                    )
                } else {
                    loginType = 1
                    callback?.invoke(loginType == 2)
                }
            }
        }
    }

    /**
     * The SDK's own availability check runs only when the app_jpush_login_switch flag in appCache
     * is on. With the flag off, the result is false without asking the SDK.
     */
    private fun isVerifyEnabled(): Boolean {
        return if (appCache.boolean("app_jpush_login_switch")) {
            JVerificationInterface.checkVerifyEnable(DFContextPotion.getCurrentApplication())
        } else {
            false
        }
    }

    /**
     * If the SDK already reports a successful init, initialisation is skipped and completion runs
     * synchronously on the calling thread.
     */
    fun initVerify(completion: (Boolean) -> Unit) {
        if (!JVerificationInterface.isInitSuccess()) {
            JVerificationInterface.init(
                DFContextPotion.getCurrentApplication(), 5000,
                RequestCallback { code, msg ->
                    Logger.t("JAuth").d("JVerification init [code=$code], [msg=$msg]")
                    // only init result code 8000 goes on to check availability
                    when (code) {
                        8000 -> completion.invoke(isVerifyEnabled())
                        else -> completion.invoke(false)
                    }
                })
            JVerificationInterface.setDebugMode(false)
        } else {
            completion.invoke(isVerifyEnabled())
        }
    }

}
