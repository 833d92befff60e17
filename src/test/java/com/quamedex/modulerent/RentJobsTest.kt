/*
 * Drives the rent module's screens in Robolectric against the shared backend replacement: the rent
 * tab, game search, a game's account list and its filters, the account detail and its actions, and
 * the special-zone, hot-game and shop lists, then checks the filter and empty-keyword rules. host
 * adds a routed fragment to a bare FragmentActivity, while go and openDetail trigger a route and
 * launch whatever the application records as started. Each asynchronous result is waited for with
 * await, which advances the main looper's clock until a condition holds or ten seconds pass.
 * Popups and some fields are read through reflection. The backend is shared, so some assertions
 * accept either of two outcomes or only the oldest rows.
 */
package com.quamedex.modulerent

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.widget.titilebar.TitleBar
import com.quamedex.modulecommonex.rent.RentRouterLocator
import com.quamedex.modulecommonex.vo.AppointmentTimeVO
import com.quamedex.modulelogin.LoginTestKit
import com.quamedex.modulelogin.LoginTestKit.clickRow
import com.quamedex.modulelogin.LoginTestKit.awaitToast
import com.quamedex.modulelogin.LoginTestKit.lastToast
import com.quamedex.modulerent.ui.AppraiseDetailActivity
import com.quamedex.modulerent.ui.AppointmentDialog
import com.quamedex.modulerent.ui.EquipmentInfoDialog
import com.quamedex.modulerent.ui.RentDetailActivity
import com.quamedex.modulerent.ui.RentTypeGameFragment
import com.quamedex.modulerent.ui.ShopRedPackageDialog
import com.quamedex.modulerent.ui.rent.RentScreeningFragment
import com.quamedex.modulerent.ui.rp.RPRentRecommendNewlyDialog
import com.quamedex.modulerent.ui.rp.RPRentRecommendOldlyDialog
import com.quamedex.modulerent.ui.shop.ShopDetailRentListFragment
import com.quamedex.modulerent.ui.specialzone.SpecialZoneFragment
import com.quamedex.modulerent.vo.AdvancedDataListBean
import com.quamedex.modulerent.vo.AppraiseDetailVO
import com.quamedex.modulerent.vo.BrowseMultiItemBean
import com.quamedex.modulerent.vo.CateVo
import com.quamedex.modulerent.vo.GameSearchGameVO
import com.quamedex.modulerent.vo.GameSearchRentVo
import com.quamedex.modulerent.vo.RentListBean
import com.quamedex.modulerent.vo.RentMultiItemBean
import com.quamedex.modulerent.vo.RentTypeGameVO
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.modulecommonex.vo.RentGoodsDetailVO
import com.quamedex.modulecommonex.vo.ShopHbVO
import com.quamedex.modulerent.ui.GameSearchActivity
import com.quamedex.modulerent.ui.rent.RentSearchActivity
import com.quamedex.modulerent.ui.rent.RentVM
import com.quamedex.moduleshop.ui.ShopDetailActivity
import org.robolectric.shadows.ShadowToast
import razerdp.basepopup.BasePopupWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robo.AppTestRunner
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

/** The rent jobs through the real screens against the backend replacement, then the filter and input rules. */
@RunWith(AppTestRunner::class)
class RentJobsTest {
    /**
     * Obtains the shared backend before each test. Clearing userCache drops the token and counters
     * an earlier test left, so each test starts logged out unless it logs in itself; j27 depends
     * on this.
     */
    @Before
    fun start() {
        Backend.shared()
        userCache.clearAll()
    }

    /** Runs the main looper, its clock included, until the condition holds. */
    private fun await(what: String, condition: () -> Boolean) {
        // Each pass advances the looper clock by 50 ms so delayed posts can run, then sleeps 20 ms
        // of real time so background calls can finish. A timeout fails with the last toast in the
        // message.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what (last toast: ${lastToast()})", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * The return of performClick is not asserted here. idle runs work that is already due but does
     * not advance the clock.
     */
    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Gives the adapter's data only for a BaseQuickAdapter and an empty list otherwise, so an
     * await keeps polling while a list has no adapter yet.
     */
    private fun rows(list: RecyclerView): List<Any?> = (list.adapter as? BaseQuickAdapter<*, *>)?.data ?: emptyList()
    /**
     * Every row must be a RentListBean, or the cast throws.
     */
    private fun ids(list: RecyclerView) = rows(list).map { (it as RentListBean).id }
    /**
     * Rows whose rentListBean is null are skipped, so only account rows give ids.
     */
    private fun rentIds(list: RecyclerView) = rows(list).mapNotNull { (it as RentMultiItemBean).rentListBean?.id }

    /**
     * Without a context, ARouter's navigation returns the fragment for a fragment route. commitNow
     * attaches it under android.R.id.content at once, and idle then runs the fragment's posted
     * work.
     */
    private fun host(path: String, vararg args: Pair<String, String>): Pair<FragmentActivity, Fragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ARouter.getInstance().build(path).apply { args.forEach { withString(it.first, it.second) } }.navigation() as Fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    /**
     * Walks each fragment and then its child fragments, depth first, so find also reaches dialogs
     * shown by nested fragments. find returns the first match in that order.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
    private inline fun <reified F : Fragment> find(fm: FragmentManager): F? = all(fm).filterIsInstance<F>().firstOrNull()

    /** The content of a popup the screening fragment keeps in the field of that name. */
    private fun popup(screening: Fragment, field: String): View {
        // The popup is a private field, so the caller must first click the matching filter item to
        // create it. A renamed field fails here with NoSuchFieldException.
        val pop = RentScreeningFragment::class.java.getDeclaredField(field).apply { isAccessible = true }.get(screening)
        return (pop as BasePopupWindow).popupWindow.contentView
    }

    private fun openDetail(id: String): RentDetailActivity {
        // Clearing earlier starts makes nextStarted return this route's start. The await then
        // holds until goodsDetail has been loaded from the backend.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        RentRouterLocator.getService()!!.openRentOrder(id)
        return LoginTestKit.launch<RentDetailActivity>(LoginTestKit.nextStarted()).get().also { detail ->
            await("the detail") { goods(detail) != null }
        }
    }

    /** The detail the page shows (RentDetailActivity.goodsDetail is internal to the app's module). */
    private fun goods(detail: RentDetailActivity) =
        RentDetailActivity::class.java.getDeclaredField("goodsDetail").apply { isAccessible = true }.get(detail) as RentGoodsDetailVO?

    private fun started(): FragmentActivity = LoginTestKit.launch<FragmentActivity>(LoginTestKit.nextStarted()).get()

    /**
     * Works like openDetail for any route, passing each pair as a string extra.
     */
    private fun go(path: String, vararg args: Pair<String, String>): FragmentActivity {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        ARouter.getInstance().build(path).apply { args.forEach { withString(it.first, it.second) } }.navigation()
        return started()
    }

    /** The rent tab lists the mobile and PC games; a game opens its list, "more" the category hall. */
    @Test
    fun j21_rentTabHotAndCategoryGames() {
        // The rent home is hosted as a bare fragment, and its list mixes game-category rows with
        // other rows.
        val (activity, _) = host("/rent/rent_home")
        val games = activity.findViewById<RecyclerView>(R.id.rcv)
        // The titles are compared as an exact ordered list.
        await("the game lists") {
            rows(games).filterIsInstance<CateVo>().map { it.title } == listOf("峡谷对决", "荒岛求生", "召唤师联盟")
        }
        LoginTestKit.layOut(games)
        // Ten idles with 30 ms sleeps give late work its chance. peek then checks, without
        // consuming anything, that merely showing the list started no activity.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }
        assertEquals("showing the games opens none", null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
        // Row 1 must start a list for gameId 1. Row 0 is then clicked on its tvMoreGames child to
        // open the category hall.
        clickRow(games, 1)
        assertEquals("1", LoginTestKit.nextStarted().getStringExtra("gameId"))
        clickRow(games, 0, R.id.tvMoreGames)
        val hall = LoginTestKit.launch<FragmentActivity>(LoginTestKit.nextStarted())
        // Compared as a set, so the order of the games does not matter.
        fun mobileGames(list: RecyclerView) = await("the mobile games") { rows(list).map { (it as RentTypeGameVO).title }.toSet() == setOf("峡谷对决", "荒岛求生") }
        mobileGames(hall.get().findViewById(R.id.recyclerView))
        // recreated by the system, the restored list is still the mobile one
        hall.recreate()
        // recreate destroys the old views. The fragments restored by the FragmentManager are
        // looked up again, and each restored RentTypeGameFragment's list must still show the
        // mobile games.
        hall.get().supportFragmentManager.fragments.filterIsInstance<RentTypeGameFragment>().forEach { mobileGames(it.requireView().findViewById(R.id.recyclerView)) }
    }

    /** Hot words show and open their game's list; a keyword finds the game and its accounts; the game opens its list with the keyword. */
    @Test
    fun j22_gameSearchWithHotWords() {
        val (activity, _) = host("/rent/rent_home")
        // Clicking the search view starts the game search screen, and started() launches it.
        click(activity.findViewById(R.id.rentSearchView))
        val search = started()
        val hotWords = search.findViewById<RecyclerView>(R.id.rv_search_found)
        // Row 1 is the second of the two hot words. The screen it opens must list accounts 2001
        // and 2002.
        await("the hot words") { rows(hotWords).size == 2 }
        clickRow(hotWords, 1)
        val hot = started().findViewById<RecyclerView>(R.id.rcv_rent)
        await("the hot game's accounts") { rentIds(hot).toSet() == setOf("2001", "2002") }
        val input = search.findViewById<EditText>(R.id.autoView)
        input.setText("峡谷")
        // Setting the text does not search by itself. The editor action does, as the keyboard's
        // search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val accounts = search.findViewById<RecyclerView>(R.id.data_rcy)
        await("the accounts") { rows(accounts).map { (it as GameSearchRentVo).id }.toSet() == setOf("1001", "1002", "1003") }
        val found = search.findViewById<RecyclerView>(R.id.data_accountrcy)
        // Exactly one game matches the keyword. Clicking it must pass both the game id and the
        // keyword on to the list.
        assertEquals(listOf("峡谷对决"), rows(found).map { (it as GameSearchGameVO).title })
        clickRow(found, 0)
        val list = LoginTestKit.nextStarted()
        assertEquals("1" to "峡谷", list.getStringExtra("gameId") to list.getStringExtra("keyWords"))
    }

    /** Game 1's account list with its android accounts shown, and its filter bar. */
    private fun gameOneList(): Triple<FragmentActivity, RecyclerView, RentScreeningFragment> {
        // Opens game 1's list. The await fixes its default content as accounts 1001 and 1002, and
        // find locates the filter bar fragment among the nested fragments.
        val rent = go("/rent/rent_list", "gameId" to "1")
        val list = rent.findViewById<RecyclerView>(R.id.rcv_rent)
        await("the android accounts") { rentIds(list).toSet() == setOf("1001", "1002") }
        return Triple(rent, list, find<RentScreeningFragment>(rent.supportFragmentManager)!!)
    }

    /** One game's accounts (android by default), sorted by price, then narrowed to a zone's server. */
    @Test
    fun j23_accountListWithSortAndServerFilters() {
        val (rent, list, screening) = gameOneList()
        // This click creates and shows the sort popup that popup() reads next.
        click(rent.findViewById(R.id.item_sort_filter))
        click(popup(screening, "filterGameSortPop").findViewById(R.id.ll_pricelow))
        // After the ll_pricelow choice, the list must come back in the order 1002 then 1001.
        await("price high to low") { rentIds(list) == listOf("1002", "1001") }

        click(rent.findViewById(R.id.item_game_server_filter))
        val servers = popup(screening, "filterGameServerPop").findViewById<RecyclerView>(R.id.recycler_view)
        // The first two clicks act on whatever rows the list holds at that moment. The await then
        // waits for the list to hold two rows, and clicking row 0 must narrow the accounts to
        // 1001.
        clickRow(servers, 0)
        clickRow(servers, 1)
        await("the zone's servers") { rows(servers).size == 2 }
        clickRow(servers, 0)
        await("the server's account") { rentIds(list) == listOf("1001") }
    }

    /** The advanced filter's tag chip narrows the list to the accounts with that tag. */
    @Test
    fun j23_advancedFilter() {
        val (rent, list, screening) = gameOneList()
        // Waiting for filterArr makes sure the complex popup has its choices before it opens.
        await("the filter choices") { screening.viewModel.filterArr != null }
        click(rent.findViewById(R.id.item_complex_filter))
        val pop = popup(screening, "filterGameComplexPop")
        val chips = pop.findViewById<RecyclerView>(R.id.rv_filter)
        // The chip is found by its data_name rather than a fixed position. The OK button then
        // applies it, leaving only 1002.
        clickRow(chips, rows(chips).indexOfFirst { (it as AdvancedDataListBean).data_name == "典藏" })
        click(pop.findViewById(R.id.tabgame_btnok))
        await("the tagged account") { rentIds(list) == listOf("1002") }
    }

    /** The list's search screen keeps the keyword in its history and hands it back to the list. */
    @Test
    fun j24_listSearchWithHistory() {
        val rent = go("/rent/rent_list", "gameId" to "1")
        val list = rent.findViewById<RecyclerView>(R.id.rcv_rent)
        await("the accounts") { rentIds(list).isNotEmpty() }
        click(rent.findViewById<TitleBar>(R.id.title_bar).rightView)
        // Taking the start consumes it, and its intent is reused to build the search screen as the
        // list requested it.
        val started = shadowOf(rent).nextStartedActivityForResult
        val search = Robolectric.buildActivity(RentSearchActivity::class.java, started.intent).setup().get()
        val input = search.findViewById<EditText>(R.id.autoView)
        // The clear button is hidden while the box is empty, and after typing it must be shown
        // with a drawable.
        assertFalse(search.findViewById<View>(R.id.img_inputdel).isShown) // nothing to clear yet
        input.setText("典藏")
        assertTrue(search.findViewById<ImageView>(R.id.img_inputdel).run { isShown && drawable != null }) // the clear button
        // Searching must finish the screen. Its result intent is handed back to the list with
        // result code 101, and the list must then show only account 1002.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(search.isFinishing)
        shadowOf(rent).receiveResult(started.intent, 101, shadowOf(search).resultIntent)
        await("the searched account") { rentIds(list) == listOf("1002") }
        // A fresh search screen built from the same intent must show the keyword first in its
        // history, so the history outlives the first instance.
        val again = Robolectric.buildActivity(RentSearchActivity::class.java, started.intent).setup().get()
        await("the history") { rows(again.findViewById(R.id.rv_search_history)).firstOrNull() == "典藏" }
    }

    /** The special-price zone has a page per game; the requested game's page lists its special accounts. */
    @Test
    fun j25_specialPriceZone() {
        val zone = go("/rent/special_zone_path", "gameId" to "2")
        // Waits only for at least one page. Which page belongs to game 2 is not assumed, so any
        // page whose list is exactly 2001 will do.
        await("the game pages") { zone.supportFragmentManager.fragments.count { it is SpecialZoneFragment } >= 1 }
        await("game 2's special accounts") {
            zone.supportFragmentManager.fragments.filterIsInstance<SpecialZoneFragment>().any { f ->
                f.view?.findViewById<RecyclerView>(R.id.rcv)?.let { rows(it).map { r -> (r as RentListBean).id } } == listOf("2001")
            }
        }
    }

    /** The detail shows the account (open to rent), its facts and equipment (opening a kind), its shop red packets and shop; the visit is kept. */
    @Test
    fun j26_accountDetail() {
        // Logged in, so the visit can be kept for the browse history checked at the end.
        LoginTestKit.logInSeedUser()
        val detail = openDetail("1001")
        await("the description") { detail.findViewById<TextView>(R.id.tv_account_desc).text == "全英雄全皮肤 王者段位" }
        // The rent button must show its text and be enabled, and the heat text must be "热度"
        // followed by digits.
        assertEquals("立即租用" to true, detail.findViewById<TextView>(R.id.tv_rent).run { text.toString() to isEnabled })
        assertTrue(detail.findViewById<TextView>(R.id.tv_times).text.matches(Regex("热度\\d+")))
        // Exactly two children are expected in the welfare block, and the shop name is read from
        // the loaded detail.
        assertEquals(2, detail.findViewById<ViewGroup>(R.id.rent_welfare).childCount)
        assertEquals("星辰号铺", goods(detail)!!.shopInfo!!.name)
        val equipment = detail.findViewById<RecyclerView>(R.id.rv_equipment)
        await("the equipment kinds") { equipment.adapter?.itemCount == 2 }
        // Clicks the ll_equipment child of the first kind. The equipment dialog is then found
        // through the nested fragment search.
        clickRow(equipment, 0, R.id.ll_equipment)
        await("the equipment pictures") { find<EquipmentInfoDialog>(detail.supportFragmentManager) != null }

        // The browse collection, hosted on its own, must list account 1001 from the openDetail
        // above.
        val (browse, _) = host("/rent/browse_account_collection")
        val visits = browse.findViewById<RecyclerView>(R.id.rcv_browse)
        await("the visit") { rows(visits).any { (it as BrowseMultiItemBean).rentListBean?.id == "1001" } }
    }

    /** The heart collects the account (it shows under my collections), and uncollects it; logged out it asks to log in. */
    @Test
    fun j27_collectAndUncollect() {
        // Opened while logged out, so the heart only shows the login prompt.
        val out = openDetail("1002")
        click(out.findViewById(R.id.lav_collect))
        awaitToast("请登录后进行收藏操作")

        LoginTestKit.logInSeedUser()
        val detail = openDetail("1002")
        assertEquals("账号详情" to "更多", detail.binding.titleBar.run { titleView.text.toString() to rightView.text.toString() })
        val heart = detail.binding.lavCollect
        // Waits for the heart animation to load and be laid out. Progress 0 is the uncollected
        // heart.
        await("the heart's placeholder") { heart.composition != null && heart.width > 0 }
        assertEquals(0f, heart.progress)
        click(heart)
        awaitToast("收藏成功")
        // The animation must end near its last frame (progress over 0.9) with the collected text
        // shown. The collections page must then list exactly 1002.
        await("the collected heart") { detail.findViewById<TextView>(R.id.tv_collect).text == "已收藏" && !heart.isAnimating && heart.progress > 0.9f }
        val (collected, _) = host("/rent/rent_account_collection")
        await("the collection") { rows(collected.findViewById(R.id.rcv_rent)).filterIsInstance<RentListBean>().map { it.id } == listOf("1002") }

        // A freshly opened detail must read the collected state from the backend. Uncollecting
        // resets the text and returns the progress to 0.
        val again = openDetail("1002")
        assertEquals("已收藏", again.findViewById<TextView>(R.id.tv_collect).text)
        click(again.findViewById(R.id.lav_collect))
        awaitToast("取消收藏成功")
        await("the empty heart") { again.findViewById<TextView>(R.id.tv_collect).text == "收藏" }
        assertEquals(0f, again.binding.lavCollect.progress)
    }

    /** A shop red packet is claimed from the account page and shows as held afterwards. */
    @Test
    fun j28_claimShopRedPacket() {
        LoginTestKit.logInSeedUser()
        val detail = openDetail("1002")
        // The welfare block opens the red packet dialog, which must hold two packets.
        click(detail.findViewById(R.id.ll_rent_welfare))
        await("the red packets") { find<ShopRedPackageDialog>(detail.supportFragmentManager)?.view != null }
        val packets = find<ShopRedPackageDialog>(detail.supportFragmentManager)!!.requireView().findViewById<RecyclerView>(R.id.rv_shop_red_package)
        assertEquals(2, packets.adapter!!.itemCount)
        // Claims the second packet through its tv_receive button, and the row's received flag must
        // turn true.
        clickRow(packets, 1, R.id.tv_receive)
        awaitToast("领取成功")
        await("the claim shown") { (rows(packets)[1] as ShopHbVO).received }
        // A newly loaded detail must also show the claim, so it is kept by the backend.
        assertTrue(goods(openDetail("1002"))!!.shopHbList!![1].received)
    }

    /** The detail's review block opens the reviews page, which lists the account's reviews newest first. */
    @Test
    fun j29_accountReviews() {
        LoginTestKit.logInSeedUser()
        val detail = openDetail("1001")
        click(detail.findViewById(R.id.ll_appraise))
        var intent = LoginTestKit.nextStarted()
        // The review click can record other starts first. Starts are taken one by one until the
        // reviews page appears.
        while (intent.component?.className != AppraiseDetailActivity::class.java.name) intent = LoginTestKit.nextStarted()
        val list = LoginTestKit.launch<AppraiseDetailActivity>(intent).get().findViewById<RecyclerView>(R.id.rv_appraise)
        // the seed's two reviews are the oldest (an order test may add a newer one)
        await("the reviews") { rows(list).map { (it as AppraiseDetailVO).appraiseContent }.takeLast(2) == listOf("上号有点慢", "账号很好用") }
    }

    /** Booked slots of tomorrow show on tomorrow's bar. */
    @Test
    fun j30_bookedTimeSlots() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Adds 86,400,000 ms (24 hours) to now and formats the result as a local date, so the slot
        // falls on tomorrow's bar.
        val day = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() + 86_400_000L))
        RentRouterLocator.getService()!!.showAppointmentTimes(host.supportFragmentManager,
            arrayListOf(AppointmentTimeVO("1", "$day 10:00:00", "$day 12:00:00")))
        await("the slots") { find<AppointmentDialog>(host.supportFragmentManager)?.view != null }
        val bars = find<AppointmentDialog>(host.supportFragmentManager)!!.requireView().findViewById<ViewGroup>(R.id.ll_appointment_time_list)
        // Three bars are expected, and the one at index 1 must show the 10:00-12:00 slot.
        assertEquals(3, bars.childCount)
        assertEquals("10:00-12:00", bars.getChildAt(1).findViewById<TextView>(R.id.tv_time_12).text.toString())
    }

    /** The title's "more" menu offers sharing, which opens the share sheet for the account. */
    @Test
    fun j31_shareEntry() {
        val detail = openDetail("1001")
        // The more menu appears in its own window, outside the activity's view tree.
        click(detail.findViewById<TitleBar>(R.id.titleBar).rightView)
        @Suppress("UNCHECKED_CAST")
        val roots = Class.forName("android.view.WindowManagerGlobal").run {
            // Reads every window root that WindowManagerGlobal holds, through reflection. last()
            // takes the most recently added root that has ll_share, which is the menu just shown.
            getDeclaredField("mViews").apply { isAccessible = true }.get(getMethod("getInstance").invoke(null)) as List<View>
        }
        click(roots.mapNotNull { it.findViewById<View>(R.id.ll_share) }.last())
        await("the share sheet") { detail.supportFragmentManager.fragments.any { it.javaClass.simpleName == "CommonShareDialog" } }
    }

    /** After browsing an account, the list offers a new user another free account of the game. */
    @Test
    fun j32_recommendationAfterBrowsing() {
        LoginTestKit.logInSeedUser()
        // Seeds the visit switch and counters for game 1 before the visit, so that in this test
        // one detail visit leads to a recommendation.
        userCache.put("visit_switch", true).put("game_id_str", "1").put("continue_visit_num", 1).put("count_visit_num", 3).put("close_visit_num", 5)
        openDetail("1001")
        // The visit must be recorded in user_browse_gid before the list opens.
        await("the browse record") { userCache.string("user_browse_gid").contains("1001") }
        val rent = go("/rent/rent_list", "gameId" to "1")
        // a user without orders gets the newly dialog, one with orders (other tests may place some) the oldly one
        await("the recommendation") {
            find<RPRentRecommendNewlyDialog>(rent.supportFragmentManager)?.view != null || find<RPRentRecommendOldlyDialog>(rent.supportFragmentManager)?.view != null
        }
    }

    /** The home hot-game list shows the game's accounts and opens one. */
    @Test
    fun j33_homeHotGameList() {
        val (activity, _) = host("/rent/home_hot_game", "gameId" to "2")
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        await("the accounts") { ids(list).toSet() == setOf("2001", "2002") }
        clickRow(list, 1)
        // The expected id is read from the list itself, so the check holds whatever order rows 1
        // and 2 come in.
        assertEquals(ids(list)[1], LoginTestKit.nextStarted().getStringExtra("id"))
    }

    /** A shop's page lists the shop's accounts; one opens its detail. */
    @Test
    fun j34_shopAccountList() {
        // Built directly with a shopId extra rather than through a route.
        val shop = Robolectric.buildActivity(ShopDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity::class.java).putExtra("shopId", "1")).setup().get()
        await("the rent list") { find<ShopDetailRentListFragment>(shop.supportFragmentManager)?.view != null }
        val list = find<ShopDetailRentListFragment>(shop.supportFragmentManager)!!.requireView() as RecyclerView
        // The shop's accounts span several games. Starts are cleared before the click so that
        // nextStarted gives the detail start.
        await("the shop's accounts") { ids(list).toSet() == setOf("1001", "1002", "2002", "3001") }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        clickRow(list, 2)
        assertEquals(ids(list)[2], LoginTestKit.nextStarted().getStringExtra("id"))
    }

    /** Filter rules: a zone or server needs a platform first; chosen tags all must match; the page after the last ends paging. */
    @Test
    fun filterRules() {
        // The special zone for game 1 hosts the filter bar used here. Waiting for filterArr means
        // the platforms are loaded but none is chosen yet.
        val zone = go("/rent/special_zone_path", "gameId" to "1")
        await("the filter bar") { find<RentScreeningFragment>(zone.supportFragmentManager)?.view != null }
        val screening = find<RentScreeningFragment>(zone.supportFragmentManager)!!
        await("the game's platforms") { screening.viewModel.filterArr != null }
        click(screening.requireView().findViewById(R.id.item_game_server_filter))
        val pop = popup(screening, "filterGameServerPop")
        // With no platform chosen, both the zone tab and the server tab must refuse with the same
        // prompt.
        click(pop.findViewById(R.id.tabgame_zone))
        awaitToast("请先选择平台")
        click(pop.findViewById(R.id.tabgame_service))
        awaitToast("请先选择平台")

        // The view model is driven directly, without a screen, and its rentListData is read after
        // each load.
        val vm = RentVM()
        // Tags are given comma-separated and all must match. "全英雄,王者" gives 1001, while "全英雄,典藏"
        // matches no account.
        vm.loadRentList(false, false, mapOf("gameId" to "1", "adptSys" to "android", "gameDataChoose" to "全英雄,王者"))
        await("the tagged account") { vm.rentListData.value?.data?.map { it.id } == listOf("1001") }
        vm.loadRentList(false, false, mapOf("gameId" to "1", "adptSys" to "android", "gameDataChoose" to "全英雄,典藏"))
        await("no account with both tags") { vm.rentListData.value?.data?.isEmpty() == true }
        val filters = mapOf("gameId" to "1", "adptSys" to "android", "orderType" to "p", "orderWay" to "ASC")
        // One row per page in ascending price order gives 1001 and then 1002. The second boolean
        // true asks for the following page, as the page 2 check shows.
        vm.loadRentList(false, false, filters + ("pageSize" to 1))
        await("page 1") { vm.rentListData.value?.data?.map { it.id } == listOf("1001") }
        vm.loadRentList(false, true, filters + ("pageSize" to 1))
        await("page 2") { vm.rentListData.value?.page == 2 && vm.rentListData.value?.data?.map { it.id } == listOf("1002") }
        // A third page past the two android accounts must end in NO_MORE.
        vm.loadRentList(false, true, filters + ("pageSize" to 1))
        await("the end") { vm.rentListData.value?.loadState == DataLoadState.NO_MORE }
    }

    /** Input checks: an empty keyword is refused by the game search, the list's search box and the list search screen. */
    @Test
    fun emptyKeywordIsRefused() {
        val search = Robolectric.buildActivity(GameSearchActivity::class.java).setup().get()
        // The editor action with an empty box must be refused with the prompt.
        search.findViewById<EditText>(R.id.autoView).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        awaitToast("请在搜索框中输入你要搜索的内容")

        // Resets Robolectric's recorded toasts between the two checks.
        ShadowToast.reset()
        val rentSearch = Robolectric.buildActivity(RentSearchActivity::class.java).setup().get()
        // The title bar's search button with nothing typed must show the prompt and leave the
        // screen open.
        click(rentSearch.findViewById<TitleBar>(R.id.title_bar).rightView)
        awaitToast("请在搜索框中输入你要搜索的内容")
        assertTrue(!rentSearch.isFinishing)
    }
}
