/*
 * Hosts the app's main tabs in a pager that cannot be swiped, whose pages are ARouter-built
 * fragments, with a Lottie bottom bar choosing pages by index. initView builds both the pages and
 * the bar from the same tabs list, so the list order is both the page order and the bar order, and
 * then applies any "tab" extra. onNewIntent applies that extra again for later launches. initEvent
 * wires HomepageVM's message dialog and start-up checks, then the ActivitiesVM observers that turn
 * server switches into pop-ups and RPFloatHelper work. Signals across modules use LiveEventBus
 * keys.
 */
package com.quamedex.modulehome.ui

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.getStringById
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.modulecommonex.home.HomeTabPage
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.ActivityHomepageMainBinding
import com.quamedex.modulehome.ui.rp.ActivityDialogManager
import com.quamedex.modulehome.ui.rp.DailyAdsHolder
import com.quamedex.modulehome.ui.rp.RPFloatHelper
import com.quamedex.modulehome.vo.QuickRentIndexBean
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Main page: the five tabs of HomeTabPage, each fragment found by its route. A tab whose module
 * is not in the build shows an empty page. HomeRouterService opens this route again with the
 * "tab" (and for the collection tab "sub_tab") extra to switch tabs.
 */
@Route(path = "/home/app_homepage")
class HomePageActivity : BaseAppCompatActivity<HomepageVM, ActivityHomepageMainBinding>() {

    /**
     * In each Triple, the first item is the name matched against the "tab" extra and used in the
     * Lottie file name, the second is the bar label, and the third is the route. The position in
     * this list is the page index.
     */
    private val tabs = listOf(
        Triple(HomeTabPage.HomeTabHome.tabName, "首页", "/home/home_tab"),
        Triple(HomeTabPage.RentTab.tabName, "租号", "/rent/rent_home"),
        Triple(HomeTabPage.ShopTab.tabName, "商城", "/shop/shop_hall"),
        Triple(HomeTabPage.CollectionTab().tabName, "收藏", "/collection/collection_home"),
        Triple(HomeTabPage.UserCenterTab.tabName, "我的", "/user/user_tab")
    )

    /**
     * Lazy, so ActivitiesVM is created on first use, which happens in initEvent.
     */
    private val activitiesVM: ActivitiesVM by lazy { ViewModelProvider(this)[ActivitiesVM::class.java] }
    /**
     * Built once, on first use. That first access also registers it as an observer of this
     * activity's lifecycle.
     */
    private val rpFloatHelper: RPFloatHelper by lazy {
        RPFloatHelper(this).also {
            it.activitiesVM = activitiesVM
            lifecycle.addObserver(it)
        }
    }

    override fun getViewBinding() = ActivityHomepageMainBinding.inflate(layoutInflater)

    override fun initView() {
        // A blank Fragment stands in for a route that gives no Fragment. This keeps the list the
        // same length as tabs, so positions still match.
        val fragments = tabs.map { (ARouter.getInstance().build(it.third).navigation() as? Fragment) ?: Fragment() }
        binding.viewPager.setCanScroll(false)
        // A limit equal to the tab count keeps every page's fragment once it is created, so
        // switching tabs does not rebuild them.
        binding.viewPager.offscreenPageLimit = tabs.size
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = fragments.size
            override fun getItem(position: Int) = fragments[position]
        }
        tabs.forEach { binding.lottieBottomBar.addTab(it.second, "tab_${it.first}.json") }
        // The tab index maps straight to the page index. false turns off the scroll animation.
        binding.lottieBottomBar.setOnTabSelectedListener { binding.viewPager.setCurrentItem(it, false) }
        // Only the shown tab is resumed, so the home tab hears each time it comes to the front.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // The false flag below limits this to fragments held directly by
            // supportFragmentManager. The identity test then ignores every page but the first.
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f === fragments[0]) {
                    LiveEventBus.get<Boolean>("home_notify_home_tab_resume").post(true)
                }
            }
        }, false)
        // Starts on the home tab, and selectTab then switches if the launching intent names
        // another tab.
        binding.lottieBottomBar.setCurrentItem(0)
        selectTab(intent)
    }

    override fun initEvent() {
        viewModel.messageLiveData.observe(this) { message ->
            DialogBasicStyle.create {
                setTitle(getStringById(R.string.str_dialog_nicely_title_notice))
                setContent(message)
                setPositiveButton(getStringById(R.string.str_ok))
            }.show(supportFragmentManager)
        }
        // Called after the observer is registered, so a value posted to messageLiveData during
        // these checks reaches the dialog.
        viewModel.checkAppUpgrade()
        viewModel.checkUserRestricted()
        viewModel.syncAppPrivacyVersion()
        viewModel.checkDownloadSplashAdsSilently()

        activitiesVM.appDailyAdsLiveData.observe(this) {
            DailyAdsHolder.set(it)
            ActivityDialogManager.showDailyAdsDialog(this, it)
        }
        activitiesVM.soonExpiredHbLiveData.observe(this) {
            ActivityDialogManager.showSoonExpiredDialog(this, rpFloatHelper)
        }
        activitiesVM.quickRentSearchLiveData.observe(this) {
            ActivityDialogManager.showQuickRentAccountChooseDialog(this, it)
        }
        activitiesVM.switchersSetLiveData.observe(this) {
            // Each switch is compared with 1. Any other value, including 0, leaves that feature
            // off.
            if (it.quick_rent_switch == 1) activitiesVM.requireQuickRentIndex()
            if (it.free_play_pop_switch == 1) activitiesVM.requestFreePlayPopHB(rpFloatHelper)
            if (it.unlock_task == 1) activitiesVM.checkUnlockTaskHbInfo(rpFloatHelper, true)
            // The first-order rebate is checked while the home tab shows
            userCache.put("user_rp_rebate_can_check", it.backfee_switch == 1)
            activitiesVM.requireRebateOnSpecialTab(rpFloatHelper, binding.viewPager.currentItem == 0)
            // rand_hb is nullable, and a missing object counts as closed.
            if (it.rand_hb?.is_open == 1) activitiesVM.requireTimeLimitHB(rpFloatHelper)
            if (it.fissionRedpacketSwitchV3 == 1) ActivityDialogManager.showLaXinDialog(this)
            if (it.rechargeHb_switch == 1) {
                // The image and jump URLs are cached together with the switch before the dialog is
                // shown.
                userCache.put("user_rp_recharge_switch", true).put("user_rp_recharge_image_url", it.rechargeHb_bg_img)
                    .put("user_rp_recharge_jump_url", it.rechargeHb_url)
                ActivityDialogManager.showRechargeDialog(rpFloatHelper, this)
            }
            // set when the log-in registered the user with a newcomer packet; shown once for that log-in
            if (userCache.boolean("user_newcomer_hb_status")) {
                ActivityDialogManager.showNewUserHBDialog(this)
                // Cleared right after showing, so a later switch update in this run does not show
                // it again.
                userCache.put("user_newcomer_hb_status", false)
            }
        }
        // The event's payload is not used. Only the game id picked in the chooser is passed on to
        // requireQuickRentAccount.
        LiveEventBus.get<QuickRentIndexBean>("home_trigger_quick_rent_activities").observe(this) {
            ActivityDialogManager.showQuickRentGameChooseDialog(this) { gameId ->
                activitiesVM.requireQuickRentAccount(gameId)
            }
        }
        // The first launch after install shows only the guides; the activity pop-ups start on the
        // next launch.
        activitiesVM.requireActivitiesSwitch()
        // Written false each time initEvent runs, so the flag is false from the first home screen
        // on.
        appCache.put("app_show_splash_guide_after_install", false)

        if (intent.getBooleanExtra("from_splash", false)) {
            // Only an intent with from_splash set to true posts the splash-door close event.
            LiveEventBus.get<Boolean>("home_splash_door_close").post(true)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent current, so later reads of the intent see the new extras.
        setIntent(intent)
        selectTab(intent)
    }

    private fun selectTab(intent: Intent?) {
        // With no "tab" extra, the current tab stays as it is.
        val tab = intent?.getStringExtra("tab") ?: return
        val position = tabs.indexOfFirst { it.first == tab }
        // An unknown tab name is ignored, and then sub_tab is not forwarded either.
        if (position < 0) {
            return
        }
        binding.lottieBottomBar.setCurrentItem(position)
        // Posted after any matched tab, not only the collection tab. The receiver of this key
        // decides what to do with it.
        intent.getStringExtra("sub_tab")?.let {
            LiveEventBus.get<String>("home_switch_collection_subtab").post(it)
        }
    }
}
