/*
 * Implements UserRouterService as an ARouter provider at /user/provider_service. Every override
 * forwards to RouteNavigator, CheckAppUpdateUtils or SyncUserInfoUtils and adds no logic of its
 * own.
 */
package com.quamedex.moduleuser.arouter

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.modulecommonex.user.UserRouterService
import com.quamedex.modulecommonex.vo.AppVersionVO
import com.quamedex.moduleuser.check.CheckAppUpdateUtils
import com.quamedex.moduleuser.check.SyncUserInfoUtils

/**
 * 用户模块路由服务实现类
 *
 * 提供用户相关功能的路由服务。
 */
@Route(path = "/user/provider_service")
class UserRouterServiceImpl : UserRouterService {

    /**
     * ARouter calls init when it first creates the provider; this implementation needs no setup.
     */
    override fun init(context: Context?) {}

    override fun openMyBalance() {
        RouteNavigator.openMyBalance()
    }

    /**
     * The message center opens the client_service route.
     */
    override fun openMessageCenter() {
        RouteNavigator.openClientService()
    }

    override fun showAppUpdateDialog(
        fragmentActivity: FragmentActivity,
        appVersionVO: AppVersionVO,
        isByQueue: Boolean
    ) {
        RouteNavigator.openAppUpdateDialog(fragmentActivity, appVersionVO, isByQueue)
    }

    override fun checkAppUpdate() {
        CheckAppUpdateUtils.checkAppUpdate()
    }

    /**
     * Suspends until syncUserInfoSuspend finishes; syncUserInfoInBackground below is the
     * non-suspending entry point.
     */
    override suspend fun syncUserInfo() {
        SyncUserInfoUtils.syncUserInfoSuspend()
    }

    override fun openBindIdCard() {
        RouteNavigator.openBindIdCard()
    }

    /**
     * Relies on the defaults, so stepNumbers=0 and txAction=0 are sent; openSetPayPassword does
     * the same for its route.
     */
    override fun openBindPhone() {
        RouteNavigator.openBindingPhone()
    }

    override fun openAntiIndulge() {
        RouteNavigator.openAntiIndulge()
    }

    override fun openCreditScore() {
        RouteNavigator.openCreditScore()
    }

    override fun syncUserInfoInBackground() {
        SyncUserInfoUtils.syncUserInfoInBackground()
    }

    override fun openSetPayPassword() {
        RouteNavigator.openSetPayPassword()
    }

    override fun openResetPayPassword() {
        RouteNavigator.openResetPurchasePassword()
    }
}
