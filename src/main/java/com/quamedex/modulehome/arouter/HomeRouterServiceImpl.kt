/*
 * An ARouter provider that lets other modules reach the home module. It reports whether the home
 * page activity type is in the activity tracker, and opens the home page route with a tab name
 * and, for the collection tab, a sub-tab name. It can also show the soon-expire float on a host
 * activity the caller supplies.
 */
package com.quamedex.modulehome.arouter

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.modulecommonex.home.HomeRouterService
import com.quamedex.modulecommonex.home.HomeTabPage
import com.quamedex.modulehome.ui.HomePageActivity
import com.quamedex.modulehome.ui.rp.RPFloatHelper

@Route(path = "/home/provider_service")
internal class HomeRouterServiceImpl : HomeRouterService {

    override fun init(context: Context?) {}

    override fun isHomePageShown(): Boolean {
        return DFContextPotion.getActivityTracker().contains(HomePageActivity::class.java)
    }

    override fun openHomeTab(homeTabPage: HomeTabPage) {
        val postcard = ARouter.getInstance().build("/home/app_homepage")
        val last = DFContextPotion.currentActivity()
        // 已在首页时切换tab不播放转场动画
        if (last?.javaClass?.simpleName == HomePageActivity::class.java.simpleName) {
            // A zero enter and exit animation means the tab switch shows no transition.
            postcard.withTransition(0, 0)
        }

        postcard.withString("tab", homeTabPage.tabName)

        // Only the collection tab carries a sub-tab, and a null subTab adds no sub_tab extra.
        if (homeTabPage is HomeTabPage.CollectionTab) {
            homeTabPage.subTab?.apply {
                postcard.withString("sub_tab", name)
            }
        }

        postcard.navigation()
    }

    override fun showRpFloat(hostActivity: FragmentActivity) {
        RPFloatHelper(hostActivity).showSoonExpireFloat()
    }
}
