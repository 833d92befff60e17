/*
 * Runs user-facing jobs of the home module end to end in Robolectric, from the launcher splash and
 * the home page, against the shared backend replacement. Tests drive real activities and fragments
 * and wait through await, which advances the main looper in 100 ms steps until a condition holds
 * or a wall-clock timeout fails the test. setUp wipes both caches and the process-wide pop-up
 * queue so each test starts like a fresh install, and tearDown puts the backend's pop-up switches
 * back to their starting values, because the backend outlives each test. Started pages are taken
 * from the application's started-activity queue, skipping pages the home screen opened on its own.
 * Pop-ups are reached by dismissing any that the queue shows first.
 */
package com.quamedex.modulehome

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonParser
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.dialog.DialogQueue
import com.quamedex.modulehome.ui.HomePageActivity
import com.quamedex.modulehome.ui.HomeTabFragment
import com.quamedex.modulehome.ui.dialog.AntiIndulgeFirstDialog
import com.quamedex.modulehome.ui.dialog.SplashAppPrivacyDialog
import com.quamedex.modulehome.ui.dialog.SplashApplyPermissionDialog
import com.quamedex.modulehome.ui.dialog.YoungModeDialog
import com.quamedex.modulehome.ui.rp.ActivitiesLaXinDialog
import com.quamedex.modulehome.ui.rp.ActivitiesNewUserHBDialog
import com.quamedex.modulehome.ui.rp.ActivitiesQuickRentAccountChooseDialog
import com.quamedex.modulehome.ui.rp.ActivitiesRebateDialog
import com.quamedex.modulehome.ui.rp.ActivitiesRechargeDialog
import com.quamedex.modulehome.ui.rp.ActivitiesQuickRentGameChooseDialog
import com.quamedex.modulehome.ui.rp.ActivitiesTimeLimitTwoDialog
import com.quamedex.modulehome.ui.rp.ActivitiesUnlockGetTaskDialog
import com.quamedex.modulehome.ui.splash.SplashDoorActivity
import com.quamedex.modulelogin.LoginTestKit
import com.quamedex.moduleorder.OrderTestKit
import com.quamedex.modulerent.ui.homepage.HotGameProviderFragment
import com.quamedex.moduleorder.ui.OrderSuccessActivity
import com.quamedex.moduleorder.ui.SubmitOrderFragment
import com.quamedex.moduleorder.vo.OrderSuccessVO
import com.quamedex.moduleuser.ui.activity.AntiIndulgeActivity
import com.quamedex.moduleuser.ui.activity.YoungModeActivity
import com.youth.banner.Banner
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import robo.AppTestRunner
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/** One test a job of modulehome, from the launcher or the home page, against the backend replacement. */
@RunWith(AppTestRunner::class)
class HomeJobsTest {
    /**
     * Backend.shared() gives one backend for the whole process, so a switch a test changes stays
     * changed until tearDown resets it.
     */
    private val backend = Backend.shared()

    @Before
    fun setUp() {
        // Each test starts as a fresh install: the day's pop-up marks and flags are kept in these caches
        userCache.clearAll()
        appCache.clearAll()
        // The pop-up queue is one per process; the last test's pop-ups must not stand in line
        (DialogQueue::class.java.getDeclaredField("queue").apply { isAccessible = true }.get(DialogQueue.getInstance()) as MutableList<*>).clear()
    }

    @After
    fun tearDown() {
        // The quick-rent, free-play, unlock-task and red-packet pop-ups and the paid quick-rent
        // model go back on (1), and the four activity switches go back off (0), which is the state
        // the tests assume at their start.
        backend.setSwitch("quick_rent_switch", 1)
        backend.setSwitch("free_play_pop_switch", 1)
        backend.setSwitch("unlock_task", 1)
        backend.setSwitch("red_packet_pop_switch", 1)
        backend.setSwitch("quick_rent_model", 1)
        listOf("backfee_switch", "rand_hb.is_open", "fissionRedpacketSwitchV3", "rechargeHb_switch").forEach { backend.setSwitch(it, 0) }
    }

    // ---- helpers ----

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each pass moves the looper forward 100 ms of virtual time and then sleeps 20 ms of real
     * time, so work on other threads, such as network calls, also progresses; the timeout is
     * wall-clock, 15 seconds by default.
     */
    private fun await(what: String, seconds: Long = 15, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun nextStarted(): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so each call consumes one start; the
        // intent is captured inside the condition because the lambda returns only whether one was
        // found.
        await("an activity start") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /** The next page the app started is the one of this route. */
    private fun assertStarted(path: String) {
        // ARouter's build followed by LogisticsCenter.completion resolves the route to its
        // destination class, whose name is then compared with each started component until one
        // matches.
        val card = ARouter.getInstance().build(path)
        LogisticsCenter.completion(card)
        // pages the home screen opened on its own before this one are passed over
        await("a start of $path") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className == card.destination.name }
    }

    /** The page of this class that the home screen started, built; pages it opened on its own before it are passed over. */
    private fun <A : Activity> startedPage(page: Class<A>): A {
        var intent: Intent? = null
        // takeIf drops popped intents of other classes, so only an intent for the wanted page is
        // kept, and that one is then built and set up as a real activity.
        await("the ${page.simpleName}") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == page.name }?.also { intent = it } != null }
        return Robolectric.buildActivity(page, intent).setup().get()
    }

    private fun logIn(phone: String) {
        // Logs in by calling the backend's log-in endpoint directly with OkHttp, then writes the
        // log-in state, id and token into userCache, skipping the log-in screens.
        val form = FormBody.Builder().add("username", phone).add("password", "abc123456").build()
        val request = Request.Builder().url(backend.baseUrl() + "Appv2/Login/loginNew").post(form).build()
        // body!! and the data object are expected to be present; a refused log-in throws here
        // rather than leaving a half-set cache.
        val user = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }["data"].asJsonObject
        userCache.put("user_login_state", true).put("user_id", user["id"].asString).put("user_token", user["token"].asString)
    }

    /**
     * Only string extras are passed; setup() takes the activity through create, start, resume and
     * visible before it is returned.
     */
    private fun startHome(vararg extras: Pair<String, String>): ActivityController<HomePageActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomePageActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(HomePageActivity::class.java, intent).setup()
    }

    private fun homeTab(home: FragmentActivity): HomeTabFragment {
        // Waits until a HomeTabFragment has a view; single() then fails if more than one is
        // attached.
        await("the home tab") { home.supportFragmentManager.fragments.any { it is HomeTabFragment && it.view != null } }
        return home.supportFragmentManager.fragments.filterIsInstance<HomeTabFragment>().single()
    }

    /** The pop-ups that awaitDialog closed on the way to the one it waited for. */
    private val closedPopUps = mutableListOf<Class<*>>()

    /**
     * On every poll, each other DialogFragment with a view is dismissed and its class recorded in
     * closedPopUps, so a dialog queued behind others still gets shown; JUnit makes a new instance
     * per test, so that list holds only the current test's pop-ups.
     */
    private inline fun <reified D : DialogFragment> awaitDialog(host: FragmentActivity, seconds: Long = 15): D {
        await("a ${D::class.java.simpleName}", seconds) {
            // the user closes the pop-ups the queue shows before it
            host.supportFragmentManager.fragments.filter { it is DialogFragment && it !is D && it.view != null }
                .forEach { closedPopUps += it.javaClass; (it as DialogFragment).dismiss() }
            host.supportFragmentManager.fragments.any { it is D && it.view != null }
        }
        return host.supportFragmentManager.fragments.filterIsInstance<D>().first { it.view != null }
    }

    private fun click(view: View) {
        // performClick returns false when the view has no click listener, so this assert fails on
        // a button that is not wired up.
        assertTrue(view.performClick())
        idle()
    }

    // ---- jobs ----

    @Test
    fun j01_firstLaunch_agreeAndGrant_reachesTheHomePage() {
        // Started with MAIN and LAUNCHER as the launcher would start it; privacy is not yet agreed
        // because setUp cleared appCache.
        val splash = Robolectric.buildActivity(SplashDoorActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        val privacy = awaitDialog<SplashAppPrivacyDialog>(splash.get())
        click(privacy.requireView().findViewById(R.id.positiveBtn)) // 同意
        assertTrue(appCache.boolean("app_privacy_agreed"))

        // The three permissions are granted on the shadow application before the permission
        // dialog's button is tapped, so they are already held when the splash continues.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val permission = awaitDialog<SplashApplyPermissionDialog>(splash.get())
        click(permission.requireView().findViewById(R.id.positiveBtn))

        // The splash must start the home page with from_splash set to true.
        val next = nextStarted()
        assertEquals(HomePageActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("from_splash", false))
        val home = Robolectric.buildActivity(HomePageActivity::class.java, next).setup().get()
        homeTab(home)
        // The splash finishes only after the home page has been started, so this wait checks that
        // it closes itself.
        await("the splash to close") { splash.get().isFinishing }
    }

    @Test
    fun j02_homePage_showsBannersMenuAndAdsFromTheBackend() {
        val home = startHome().get()
        val tab = homeTab(home).requireView()
        val menu = tab.findViewById<RecyclerView>(R.id.rv_king_kong_ads)
        await("the home index") { (menu.adapter?.itemCount ?: 0) > 0 }
        // The five entries of the quick menu come from the backend's home index data.
        assertEquals(5, menu.adapter!!.itemCount)
        assertEquals(View.VISIBLE, tab.findViewById<Banner<*, *>>(R.id.topAdsXBanner).visibility)
        assertEquals(View.VISIBLE, tab.findViewById<Banner<*, *>>(R.id.middleAdsXBanner).visibility)
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.rl_flash_sale).visibility)
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.ll_homeboot).visibility) // logged out: the log-in bar
        assertEquals(View.GONE, tab.findViewById<View>(R.id.iv_anti_indulge).visibility) // and no anti-indulge badge
        val sale = tab.findViewById<ProgressBar>(R.id.gp_progress1)
        assertEquals(listOf(2, 3), listOf(sale.progress, sale.max)) // game 1: 2 of its 3 special-price accounts free
        val bottomAd = tab.findViewById<View>(R.id.fl_bottom_ad)
        // While the app bar is expanded the bottom ad is hidden; totalScrollRange above 0 shows
        // there is room to collapse, and collapsing without animation must bring the ad back.
        await("the bottom ad to hide while the app bar is expanded") { bottomAd.visibility == View.GONE }
        val appBar = tab.findViewById<AppBarLayout>(R.id.appbar_layout)
        assertTrue(appBar.totalScrollRange > 0)
        appBar.setExpanded(false, false) // scrolled up to the hot games
        await("the bottom ad") { bottomAd.visibility == View.VISIBLE }
    }

    /** A later start (a logged-out user's state is cleared once the switches arrive) and a pull to refresh reload the home data; the hot-game pager takes each reload. */
    @Test
    fun j02_laterStartAndPullToRefresh_reloadTheHotGames() {
        // With the install guide marked as shown, this start counts as a later start rather than
        // the first after install.
        appCache.put("app_show_splash_guide_after_install", false)
        val tab = homeTab(startHome().get())
        // A reload replaces the resumed HotGameProviderFragment with a new instance, which the
        // test detects by identity.
        fun shown() = tab.childFragmentManager.fragments.singleOrNull { it is HotGameProviderFragment && it.isResumed }
        await("the hot games") { shown() != null }
        // Three seconds of looper time let the reload that follows the switches settle, so the
        // fragment captured next is the one that only the pull can replace.
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(20) }
        val before = shown()
        val pull = tab.requireView().findViewById<View>(R.id.pull_refresh_layout)
        // A drag from y 10 down to 1500 and a release are sent straight to the pull layout's
        // onTouchEvent, as a finger pulling the list down.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_MOVE to 1500f, MotionEvent.ACTION_UP to 1500f).forEach {
            pull.onTouchEvent(MotionEvent.obtain(0, 0, it.first, 100f, it.second, 0))
        }
        await("the reloaded hot games") { shown().let { it != null && it !== before } }
    }

    @Test
    fun j03_titleBar_opensTheGameSearch() {
        val tab = homeTab(startHome().get()).requireView()
        click(tab.findViewById(R.id.title_name))
        assertStarted("/rent/game_search")
    }

    @Test
    fun j05_minorSeesTheAntiIndulgeNotice() {
        // This seed user is one the backend treats as a minor, so the anti-indulge notice appears
        // after log-in.
        logIn("13800000002")
        val home = startHome().get()
        val notice = awaitDialog<AntiIndulgeFirstDialog>(home, 20)
        val text = notice.requireView().findViewById<TextView>(R.id.tv_dialog_msg).text.toString()
        // The notice text is passed as the assertion message, so a failure shows what was actually
        // displayed.
        assertTrue(text, text.contains("防沉迷"))
        fun read(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()
        // a minor orders only 20:00-21:00 (the order refusal), so the rest of the day is forbidden; no hours forbid recharging (-1: the row stays hidden)
        assertEquals("每日${clock(21)}——${clock(20)}禁止下单", read(notice.requireView(), R.id.tv_order_limit1))
        assertEquals(View.VISIBLE, notice.requireView().findViewById<View>(R.id.tv_order_limit2).visibility)
        assertEquals(View.GONE, notice.requireView().findViewById<View>(R.id.tv_recharge_limit1).visibility)
        assertEquals("单次充值金额不得超过50元；每月不得超过200元", read(notice.requireView(), R.id.tv_recharge_limit2))
        notice.dismiss()
        // the badge opens the anti-indulge page
        val badge = homeTab(home).requireView().findViewById<View>(R.id.iv_anti_indulge)
        await("the anti-indulge badge") { badge.visibility == View.VISIBLE }
        // The badge is tapped as a touch down and up through dispatchTouchEvent, not through
        // performClick.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { badge.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 10f, 10f, 0)) }
        val page = startedPage(AntiIndulgeActivity::class.java)
        // The detail loads after the page is built, so a non-empty tv_auth shows that the
        // backend's answer has arrived.
        await("the anti-indulge detail") { read(page.window.decorView, R.id.tv_auth).isNotEmpty() }
        assertEquals("已认证", read(page.window.decorView, R.id.tv_auth))
        // The same forbidden window as in the notice, here joined with a hyphen.
        assertEquals("${clock(21)}-${clock(20)}", read(page.window.decorView, R.id.tv_no_place_time))
        assertEquals(View.GONE, page.findViewById<View>(R.id.ll_recharge_time_limit).visibility)
        assertEquals("50元", read(page.window.decorView, R.id.tv_recharge_limit))
        // each value stands beside its label, in the notice's and reminder's words
        assertEquals(listOf("每日下单时长不得超过", "每日禁止下单", "今日游戏剩余时长", "单次充值金额不得超过", "本月充值剩余额度"),
            listOf(R.id.ll_day_limit_time, R.id.ll_no_place_time, R.id.rl_day_surplus_time, R.id.ll_recharge_limit, R.id.rl_month_surplus_time)
                .map { (page.findViewById<ViewGroup>(it).getChildAt(0) as TextView).text.toString() })
    }

    /** That hour of the backend's day (Asia/Shanghai) as HH:mm on this device. */
    private fun clock(hour: Int): String = SimpleDateFormat("HH:mm")
        .format(Date.from(LocalDate.now(ZoneId.of("Asia/Shanghai")).atTime(hour, 0).atZone(ZoneId.of("Asia/Shanghai")).toInstant()))

    @Test
    fun j06_youngModePrompt_opensYoungMode() {
        logIn("13800000001") // young mode is behind log-in
        val home = startHome().get()
        val prompt = awaitDialog<YoungModeDialog>(home, 20)
        click(prompt.requireView().findViewById(R.id.tv_young_mode))
        val page = startedPage(YoungModeActivity::class.java)
        fun shown(id: Int) = page.findViewById<TextView>(id).takeIf { it.isShown }?.text?.toString()
        await("the limits") { shown(R.id.tv_order_limit3) != null }
        assertEquals("下单限制" to "充值限制", shown(R.id.tv_order) to shown(R.id.tv_recharge))
        assertEquals(null, shown(R.id.tv_recharge_limit1)) // no recharge window (-1): no empty row
    }

    /** Logs the seed user in past the first-start guide, with the home page's other pop-ups switched off. */
    private fun loggedInPastTheGuideWithOff(vararg switches: String) {
        // Logs in as the seed user, marks the install guide as already shown and turns off each
        // switch given, so only the pop-up under test remains.
        logIn("13800000001")
        appCache.put("app_show_splash_guide_after_install", false)
        switches.forEach { backend.setSwitch(it, 0) }
    }

    @Test
    fun j07_unlockTaskPopUp_collectsTheTask() {
        loggedInPastTheGuideWithOff("quick_rent_switch", "free_play_pop_switch", "red_packet_pop_switch")
        val home = startHome().get()
        val task = awaitDialog<ActivitiesUnlockGetTaskDialog>(home)
        click(task.requireView().findViewById(R.id.bt_get_task))
        // The collected state is checked on the backend's taskInfo over HTTP and polled until
        // state is 1, rather than read from any screen.
        await("the task to be collected") {
            val form = FormBody.Builder().add("token", userCache.string("user_token")).build()
            val request = Request.Builder().url(backend.baseUrl() + "Appv3/UnlockTask/taskInfo").post(form).build()
            OkHttpClient().newCall(request).execute().use {
                JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject["state"].asInt == 1
            }
        }
    }

    /** Starts the home page again (a later start) with this switch on, and taps the button of the pop-up it shows. */
    private inline fun <reified D : DialogFragment> popUpOfSwitch(switch: String?, button: Int) {
        // A null switch is for a pop-up that needs none; the switch is turned off again after the
        // tap so the next start shows only the next pop-up, and the activity is destroyed so home
        // pages do not pile up.
        switch?.let { backend.setSwitch(it, 1) }
        val home = startHome()
        click(awaitDialog<D>(home.get()).requireView().findViewById(button))
        switch?.let { backend.setSwitch(it, 0) }
        home.pause().stop().destroy()
    }

    /** The next start of the home page that asks for this tab (the home service's switchTab). */
    private fun assertTabSwitchedTo(tab: String) {
        // Started intents without a tab extra, such as pages the home screen opened on its own,
        // are skipped until a tab request comes.
        var intent = nextStarted()
        while (!intent.hasExtra("tab")) intent = nextStarted()
        assertEquals(tab, intent.getStringExtra("tab"))
    }

    @Test
    fun j07_activityPopUps_eachShowsWithItsSwitch_andItsButtonActs() {
        LoginTestKit.logInSeedUser("13900000707") // registers: a newcomer packet, and the first-order rebate is open
        appCache.put("app_show_splash_guide_after_install", false)
        // The other pop-ups are switched off so that each start below shows just the one under
        // test.
        listOf("quick_rent_switch", "free_play_pop_switch", "red_packet_pop_switch", "unlock_task").forEach { backend.setSwitch(it, 0) }
        popUpOfSwitch<ActivitiesNewUserHBDialog>(null, R.id.iv_btngo) // the newcomer's needs no switch
        assertTabSwitchedTo("rent")
        popUpOfSwitch<ActivitiesRebateDialog>("backfee_switch", R.id.bt_go_order)
        assertTabSwitchedTo("rent")
        popUpOfSwitch<ActivitiesTimeLimitTwoDialog>("rand_hb.is_open", R.id.tv_immediate_use)
        assertTabSwitchedTo("rent")
        popUpOfSwitch<ActivitiesLaXinDialog>("fissionRedpacketSwitchV3", R.id.tv_get_red)
        assertStarted("/web/system_web")
        popUpOfSwitch<ActivitiesRechargeDialog>("rechargeHb_switch", R.id.iv_recharge)
        assertStarted("/web/system_web")
        assertFalse(userCache.boolean("user_rp_recharge_switch"))
        assertFalse(ActivitiesNewUserHBDialog::class.java in closedPopUps) // once, for the log-in that brought it
    }

    /** Picks the quick-rent pop-up's game at this position; returns the account pop-up it leads to. */
    private fun quickRentAccount(home: FragmentActivity, game: Int): View {
        val list = awaitDialog<ActivitiesQuickRentGameChooseDialog>(home).requireView().findViewById<RecyclerView>(R.id.rcv_quick_select)
        await("the quick-rent games") {
            // View holders exist only for laid-out positions, so the dialog's list is laid out
            // again on each poll until the wanted position has one.
            LoginTestKit.layOut(list)
            list.findViewHolderForAdapterPosition(game) != null
        }
        click(list.findViewHolderForAdapterPosition(game)!!.itemView)
        return awaitDialog<ActivitiesQuickRentAccountChooseDialog>(home).requireView()
    }

    /** The backend's detail of the order that the success page opened with; the order is ended, so that its account is free for the next tests. */
    private fun successPageOrder(): List<String> {
        var next = nextStarted()
        // Other pages the home screen started are skipped until the order success page.
        while (next.component?.className != OrderSuccessActivity::class.java.name) next = nextStarted()
        val placed = next.getSerializableExtra("orderbean") as OrderSuccessVO
        val form = FormBody.Builder().add("token", userCache.string("user_token")).add("orderId", placed.orderId!!).build()
        val request = Request.Builder().url(backend.baseUrl() + "Appv2/User/orderDetail").post(form).build()
        val detail = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject }
        assertTrue(backend.endOrder(placed.orderId)) // it was running
        // Returns the account id, rent hours, pm and bzmoney as strings in that order, the order
        // in which the quick-rent tests list their expected values.
        return listOf("act_id", "rent_hours", "pm", "bzmoney").map { detail[it].asString }
    }

    @Test
    fun j08_quickRent_gameThenAccount_placesTheFreeTrialOrder() {
        loggedInPastTheGuideWithOff("unlock_task", "free_play_pop_switch", "red_packet_pop_switch")
        backend.setSwitch("quick_rent_model", 0) // the trial: a free order
        val home = startHome().get()
        val button = quickRentAccount(home, 0).findViewById<TextView>(R.id.bt_quick_place_order) // game 1
        assertEquals("免费下单", button.text.toString())
        click(button)
        // The tap adds a SubmitOrderFragment to the home activity; single() fails if there is none
        // or more than one.
        val order = home.supportFragmentManager.fragments.filterIsInstance<SubmitOrderFragment>().single()
        assertEquals("0", order.quickRentMode)
        assertEquals("1001", order.viewModel.rentId) // the game's cheapest free quick-rent account, 2 hours
        LoginTestKit.awaitToast("下单成功！")
        assertEquals(listOf("1001", "2", "0.00", "0.00"), successPageOrder()) // nothing charged
    }

    @Test
    fun j08_quickRent_paidMode_placesTheOrderAtTheQuickRentPrice() {
        loggedInPastTheGuideWithOff("unlock_task", "free_play_pop_switch", "red_packet_pop_switch") // quick_rent_model 1: paid
        val home = startHome().get()
        val account = quickRentAccount(home, 1) // game 2
        // Game 2's quick-rent price is shown per hour on the account pop-up.
        assertEquals("特惠价：2.50元/1小时", account.findViewById<TextView>(R.id.tv_discount_price).text.toString())
        click(account.findViewById(R.id.bt_quick_place_order))
        // Paid mode asks for the pay password, which OrderTestKit enters on the home activity.
        OrderTestKit.payWith(home, "123456")
        LoginTestKit.awaitToast("下单成功！")
        assertEquals(listOf("2001", "1", "2.50", "5.00"), successPageOrder()) // its hour at the quick-rent price, and the deposit
    }

    // ---- rules ----

    @Test
    fun decliningPrivacyLeavesTheApp() {
        // Disagreement is set explicitly so the splash shows the privacy dialog.
        appCache.put("app_privacy_agreed", false)
        val splash = Robolectric.buildActivity(SplashDoorActivity::class.java).setup()
        val privacy = awaitDialog<SplashAppPrivacyDialog>(splash.get())
        click(privacy.requireView().findViewById(R.id.negativeBtn))
        // Declining finishes the splash at once, without waiting, and leaves the agreement unset.
        assertTrue(splash.get().isFinishing)
        assertFalse(appCache.boolean("app_privacy_agreed"))
    }

    @Test
    fun tabsSwitchThroughTheHomeService() {
        val controller = startHome()
        val home = controller.get()
        homeTab(home)
        // The home router service turns CollectionTab with the Shop sub-tab into a new start of
        // the home page carrying tab "collection" and sub_tab "Shop".
        com.quamedex.modulecommonex.home.HomeRouterProvider.getHomeRouterService()!!
            .switchTab(com.quamedex.modulecommonex.home.HomeTabPage.CollectionTab(com.quamedex.modulecommonex.home.HomeSubTab.Shop))
        var intent = nextStarted()
        while (!intent.hasExtra("tab")) intent = nextStarted() // pages the home screen opened on its own come first
        assertEquals("collection", intent.getStringExtra("tab"))
        assertEquals("Shop", intent.getStringExtra("sub_tab"))
        // The intent is handed back to the same activity through newIntent, which must move the
        // pager to index 3.
        controller.newIntent(intent)
        idle()
        val pager = home.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_tabs)
        assertEquals(3, pager.currentItem)
    }
}
