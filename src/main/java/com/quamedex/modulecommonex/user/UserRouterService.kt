package com.quamedex.modulecommonex.user

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.template.IProvider
import com.quamedex.modulecommonex.vo.AppVersionVO

/**
 * Each abstract method is named after what its provider body does; the other names callers use
 * delegate to it.
 */
interface UserRouterService : IProvider {
    /**
     * 打开绑定手机页面
     */
    fun openBindPhone()

    /**
     * 打开防沉迷页面
     */
    fun openAntiIndulge()

    /**
     * 打开实名认证(绑定身份证)页面
     */
    fun openBindIdCard()

    fun openMessageCenter()

    /**
     * 打开信用分页面
     */
    fun openCreditScore()

    /**
     * 打开设置支付密码页面
     */
    fun openSetPayPassword()

    /**
     * 在后台同步用户信息
     */
    fun syncUserInfoInBackground()
    fun refreshUserInfo() = syncUserInfoInBackground()
    fun notifyUserLogin() = syncUserInfoInBackground()


    /**
     * 打开我的余额页面
     */
    fun openMyBalance()


    /**
     * 打开重置支付密码页面
     */
    fun openResetPayPassword()
    fun openForgetPayPassword() = openResetPayPassword()

    /**
     * 检查更新弹框
     */
    fun checkAppUpdate()

    /**
     * This is the only suspending method here, so it must be called from a coroutine or from
     * another suspend function.
     */
    suspend fun syncUserInfo()

    //展示最新版本
    fun showAppUpdateDialog(fragmentActivity: FragmentActivity, appVersionVO: AppVersionVO, isByQueue: Boolean)


}
