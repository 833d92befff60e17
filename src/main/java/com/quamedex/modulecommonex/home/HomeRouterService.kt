package com.quamedex.modulecommonex.home

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 首页Routes服务接口
 *
 */
interface HomeRouterService : IProvider {

    /**
     * 绑定宿主Activity，实现Tab页跳转功能
     */
    fun bindHostActivity(hostActivity: FragmentActivity)

    /**
     * 切换首页Tab
     */
    fun switchTab(tabPage: HomeTabPage)

    /**
     * 判断当前的首页Tab是否可以切换
     */
    fun isTabSwitchable(): Boolean
}
