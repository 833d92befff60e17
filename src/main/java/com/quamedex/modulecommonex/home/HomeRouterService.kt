package com.quamedex.modulecommonex.home

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 首页Routes服务接口
 *
 */
interface HomeRouterService : IProvider {

    /**
     * Shows the red-packet float (soon-expiring packets) on the given activity.
     */
    fun showRpFloat(hostActivity: FragmentActivity)
    fun bindActivity(hostActivity: FragmentActivity) = showRpFloat(hostActivity)

    /**
     * 切换首页Tab
     */
    fun openHomeTab(homeTabPage: HomeTabPage)
    fun switchTab(tabPage: HomeTabPage) = openHomeTab(tabPage)
    fun switchHomeTab(tabPage: HomeTabPage) = openHomeTab(tabPage)
    fun selectHomeTab(tabPage: HomeTabPage) = openHomeTab(tabPage)
    fun navigateToTab(tabPage: HomeTabPage) = openHomeTab(tabPage)
    fun startHome(tabPage: HomeTabPage) = openHomeTab(tabPage)

    /**
     * Whether a home page is open (anywhere in the activity stack).
     */
    fun isHomePageShown(): Boolean
    fun isTabSwitchable(): Boolean = isHomePageShown()
    fun isHomeLaunched(): Boolean = isHomePageShown()
}
