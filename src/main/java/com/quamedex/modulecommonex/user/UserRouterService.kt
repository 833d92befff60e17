package com.quamedex.modulecommonex.user

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.template.IProvider
import com.quamedex.modulecommonex.vo.AppVersionVO

interface UserRouterService : IProvider {
    /**
     * 打开客服帮助中心页面
     */
    fun openHelpCenter()

    /**
     * 打开反馈页面
     */
    fun openFeedback()

    /**
     * 打开优惠券列表页面
     */
    fun openCouponList()

    fun openMessageCenter()

    fun openAccountSettings()

    //用户协议
    fun openUserAgreement()

    //隐私协议
    fun openPrivacyPolicy()


    /**
     * 打开用户中心
     */
    fun openUserCenter()


    /**
     * 退出登录
     */
    fun logoutUser()

    /**
     * 刷新用户信息弹框
     */
    fun refreshUserInfo()

    /**
     * This is the only suspending method here, so it must be called from a coroutine or from
     * another suspend function.
     */
    suspend fun refreshAds()

    //展示最新版本
    fun showAppUpdateDialog(fragmentActivity: FragmentActivity, appVersionVO: AppVersionVO, isByQueue: Boolean)


}
