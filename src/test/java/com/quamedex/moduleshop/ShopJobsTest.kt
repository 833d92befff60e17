/*
 * Drives the shop module's screens end to end against the backend replacement, under Robolectric,
 * with a set of seed shops that includes 星辰号铺 (shop 1), 极速租号 (shop 2) and 老友号店 (shop 12). Each
 * test gets a user by posting straight to the login endpoint and writing the result into
 * userCache, so no login screen is involved. It then opens screens either through ARouter fragment
 * routes hosted in a bare FragmentActivity or through activity intents. Network answers and UI
 * updates arrive asynchronously, so every check goes through await, which keeps idling the main
 * looper until a condition holds or ten seconds pass. The private helpers carry this: click idles
 * after each tap, and names reads the shop names out of a list's adapter data.
 */
package com.quamedex.moduleshop

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.CommonConfig
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.modulelogin.LoginTestKit
import com.quamedex.modulelogin.LoginTestKit.clickRow
import com.quamedex.moduleshop.ui.ShopDetailActivity
import com.quamedex.moduleshop.ui.ShopRedRackageDialog
import com.quamedex.moduleshop.ui.ShopSearchActivity
import com.quamedex.moduleshop.ui.collection.ShopCollectionFragment
import com.quamedex.moduleshop.vo.RedRackageBean
import com.quamedex.modulerent.ui.shop.ShopDetailRentListFragment
import com.quamedex.modulerent.vo.RentListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import robo.AppTestRunner
import java.time.Duration

/** The shop jobs through the real screens against the backend replacement. */
@RunWith(AppTestRunner::class)
class ShopJobsTest {
    /**
     * A Retrofit form post to the login endpoint, used only by logIn to get an id and token
     * without going through the login screen.
     */
    interface LoginApi {
        @FormUrlEncoded
        @POST("Appv2/Login/loginNew")
        fun login(@Field("username") name: String, @Field("password") password: String): Call<ApiResponse<Map<String, Any>>>
    }

    @Before
    fun start() {
        // Called for its effect only, with the result discarded; clearing userCache afterwards
        // means each test starts logged out, which checksRefuseBadInput relies on for its "请先登录"
        // toast.
        Backend.shared()
        userCache.clearAll()
    }

    /** Logs seed user 10001 in and stores the user as LoginVM.saveUserCache does. */
    private fun logIn() {
        // Uses CommonConfig's builder, so the request goes to the same base URL the screens use;
        // the call runs synchronously on the test thread, and body()!! fails the test if the login
        // gets no body.
        val vo = CommonConfig.createRetrofitBuilder().build().create(LoginApi::class.java)
            .login("10001", "abc123456").execute().body()!!.data
        // The three keys written here are the ones the screens read to decide that a user is
        // logged in and which token to send.
        userCache.put("user_login_state", true).put("user_id", vo["id"].toString()).put("user_token", vo["token"].toString())
    }

    /**
     * Polls the condition, idling the main looper each round so posted callbacks and LiveData
     * updates run, then sleeps 20 ms so background network threads can answer. A condition that is
     * already true returns without any idling. The test fails once ten seconds pass.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Compares only the most recent toast, so a toast that is followed by another before the check
     * runs is never matched.
     */
    private fun awaitToast(text: String) = await("toast \"$text\"") { LoginTestKit.lastToast() == text }

    /**
     * Idling after the click runs whatever the click handler posted to the main thread before the
     * test reads the screen.
     */
    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * getOrNull lets the adapter's item count exceed its data (for example a load-more footer)
     * without an index error, and mapNotNull drops those extra rows; every data row must be a
     * ShopDataVo or the cast throws.
     */
    private fun names(list: RecyclerView) = (0 until list.adapter!!.itemCount).mapNotNull {
        (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.getOrNull(it)
            ?.let { row -> (row as com.quamedex.modulecommonex.vo.ShopDataVo).name }
    }

    /**
     * The route resolves to a new fragment instance; commitNow attaches it synchronously so its
     * views exist on return, and the idle runs the work its lifecycle posted.
     */
    private fun host(path: String): Pair<FragmentActivity, Fragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ARouter.getInstance().build(path).navigation() as Fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    /** The popup that the hall's filter fragment has open. */
    private fun popup(hall: Fragment): android.widget.PopupWindow {
        // Takes the first child fragment of the hall as the filter fragment and reads its private
        // popupWindow field by reflection, so this breaks if either the child order or the field
        // name changes.
        val screening = hall.childFragmentManager.fragments.first()
        return screening.javaClass.getDeclaredField("popupWindow").apply { isAccessible = true }.get(screening) as android.widget.PopupWindow
    }

    /** The list in the popup that the hall's filter fragment has open. */
    private fun popupList(hall: Fragment, id: Int): RecyclerView = popup(hall).contentView.findViewById(id)

    /** A shop opened from the hall shows its games; a game filters its accounts; collecting; claiming a red packet. */
    @Test
    fun shopDetailGamesCollectAndRedPackets() {
        // Collecting later needs a logged-in user.
        logIn()
        val (hallHost, _) = host("/shop/shop_hall")
        val hall = hallHost.findViewById<RecyclerView>(R.id.rcv_shop_hall)
        // Four seed shops must be listed before a row can be picked by name; indexOf returns -1 if
        // the name is missing.
        await("the hall") { names(hall).size == 4 }
        clickRow(hall, names(hall).indexOf("星辰号铺"))
        var started: Intent? = null
        // Drains started intents until one targets ShopDetailActivity, remembering it; any other
        // started intents are consumed and dropped.
        await("the shop's start") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?.takeIf { it.component?.className == ShopDetailActivity::class.java.name }?.also { started = it } != null }
        val activity = LoginTestKit.launch<ShopDetailActivity>(started!!).get()
        await("the shop") { activity.findViewById<TextView>(R.id.tv_shopName).text == "星辰号铺" }
        // Advances the paused clock by 500 ms so delayed posts on the detail screen fire before
        // its fragments are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The rent-list fragment's root view is itself the RecyclerView.
        val rent = activity.supportFragmentManager.fragments.first { it is ShopDetailRentListFragment }.requireView() as RecyclerView
        val accounts = { (rent.adapter as BaseQuickAdapter<*, *>).data.map { (it as RentListBean).id } }
        // Ids of all the shop's accounts before any game is chosen; the game pick below narrows
        // this list to 2002.
        await("the shop's accounts") { accounts() == listOf("1001", "1002", "2002", "3001") }
        val games = activity.findViewById<RecyclerView>(R.id.rv_games)
        assertEquals(3, games.adapter!!.itemCount)
        // The snapshot is taken before the game click; the await below then requires a new object,
        // by identity, so the collect clicks don't race the reload that resets the collect button.
        val shown = activity.viewModel.shopDetail.value
        clickRow(games, 1)
        // the game choice reloads the shop too, whose answer sets the collect button
        await("the accounts of the game") { accounts() == listOf("2002") && activity.viewModel.shopDetail.value !== shown }

        // The first tap collects and the second uncollects, so the shop ends the test uncollected.
        click(activity.findViewById(R.id.tv_collect))
        awaitToast("收藏成功")
        assertEquals("已收藏", activity.findViewById<TextView>(R.id.tv_collect).text)
        click(activity.findViewById(R.id.tv_collect))
        awaitToast("取消收藏")

        click(activity.findViewById(R.id.iv_getRedPackage))
        await("the red-packet dialog") { activity.supportFragmentManager.fragments.any { it is ShopRedRackageDialog } }
        val dialog = activity.supportFragmentManager.fragments.first { it is ShopRedRackageDialog }
        val packets = { (dialog.requireView().findViewById<RecyclerView>(R.id.rv).adapter as BaseQuickAdapter<*, *>).data.map { it as RedRackageBean } }
        await("the red packets") { packets().size == 2 }
        // Taps the claim button inside row 0 of the dialog's list rather than the row itself.
        clickRow(dialog.requireView().findViewById(R.id.rv), 0, R.id.tv_get)
        awaitToast("领取成功")
        // Only the claimed packet flips; the other must stay unclaimed.
        await("the claimed packet") { packets()[0].received && !packets()[1].received }
    }

    /** Collected shops show under my collections' shop tab; a batch delete takes the picked one (id 12), not shop 2. */
    @Test
    fun myCollectionsBatchDelete() {
        logIn()
        // Collects shop 2 and then shop 12 through their own detail screens, opened by shopId.
        for ((id, name) in listOf("2" to "极速租号", "12" to "老友号店")) {
            val detail = Robolectric.buildActivity(ShopDetailActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity::class.java).putExtra("shopId", id)).setup().get()
            await("the shop") { detail.findViewById<TextView>(R.id.tv_shopName).text == name }
            click(detail.findViewById(R.id.tv_collect))
            awaitToast("收藏成功")
        }

        // The collections home is hosted through its fragment route, like the hall.
        val (_, home) = host("/collection/collection_home")
        // Switches the home to its shop tab through the event bus; the idle delivers the event
        // before the tab's fragment is looked up.
        LiveEventBus.get<String>("home_switch_collection_subtab").post("Shop")
        shadowOf(Looper.getMainLooper()).idle()
        val page = home.childFragmentManager.fragments.first { it is ShopCollectionFragment }.requireView()
        val list = page.findViewById<RecyclerView>(R.id.rcv_shop)
        // The later collected shop 12 is expected first.
        await("the collected shops") { names(list) == listOf("老友号店", "极速租号") }
        // Edit mode must be on before the row checkboxes can be ticked; row 0 is shop 12.
        click(page.findViewById(R.id.tv_edit))
        clickRow(list, 0, R.id.cb_choose)
        click(page.findViewById(R.id.collect_delok))
        await("the delete") { "老友号店" !in names(list) }
        awaitToast("取消收藏成功")
        assertEquals(listOf("极速租号"), names(list))
    }

    /**
     * Lays the hall out and waits for the load of page 2 that its list's footer then asks for: the hall
     * reads its one loadType when an answer comes, so an answer landing after a filter change would
     * count as the filter's (an empty page 2 then empties the list).
     */
    private fun awaitNextPage(list: RecyclerView) {
        // Laying the list out attaches its load-more footer, which requests page 2; End means that
        // request has answered.
        LoginTestKit.layOut(list)
        await("the hall's next page") { (list.adapter as BaseQuickAdapter<*, *>).loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
    }

    /** The hall lists every shop, then only those with the chosen game, then sorted to the verified ones; a filter popup closed with no pick leaves its tab plain. */
    @Test
    fun shopHallByGameAndSort() {
        // No login: the hall lists shops for logged-out users.
        val (activity, hall) = host("/shop/shop_hall")
        val list = activity.findViewById<RecyclerView>(R.id.rcv_shop_hall)
        await("the hall") { names(list).size == 4 }
        awaitNextPage(list)
        // closed by back or by a tap outside it
        val type = activity.findViewById<TextView>(R.id.tab_type)
        // Opening the type tab and dismissing the popup with no pick must leave the tab in its
        // plain gray colour.
        click(type)
        popup(hall).dismiss()
        assertEquals(activity.getColor(R.color.color_df_gray_level1), type.currentTextColor)
        click(type)
        // Row 1 of the game list is the game that only the two expected shops carry.
        clickRow(popupList(hall, R.id.gameRecyclerView), 1)
        await("the game filter") { names(list) == listOf("星辰号铺", "极速租号") }
        // Filtering resets paging, so the new page-2 load must finish before the sort changes the
        // load type again.
        awaitNextPage(list)
        click(activity.findViewById(R.id.tab_sort))
        // Row 3 of the sort list is the choice that leaves only the verified shop.
        clickRow(popupList(hall, R.id.rcv_sort), 3)
        await("the verified shops") { names(list) == listOf("星辰号铺") }
    }

    /** A keyword search lists the matching shops. */
    @Test
    fun shopSearch() {
        val activity = Robolectric.buildActivity(ShopSearchActivity::class.java).setup().get()
        val input = activity.findViewById<EditText>(R.id.title_name)
        val clear = activity.findViewById<View>(R.id.img_inputdel)
        // The clear button shows only while the box holds text.
        assertEquals(View.GONE, clear.visibility) // no clear button on an empty box
        input.setText("极速")
        assertEquals(View.VISIBLE, clear.visibility)
        // The search runs from the keyboard's search action, not from a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = activity.findViewById<RecyclerView>(R.id.rcv_shop_search)
        await("the results") { names(list) == listOf("极速租号") }
    }

    /** The checks: an empty search keyword, collecting while logged out, deleting with nothing chosen. */
    @Test
    fun checksRefuseBadInput() {
        val search = Robolectric.buildActivity(ShopSearchActivity::class.java).setup().get()
        // An empty box must be refused with a toast rather than sent as a search.
        search.findViewById<EditText>(R.id.title_name).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        awaitToast("请在搜索框中输入你要搜索的内容")

        // Shop 1 is the same 星辰号铺 as in the hall, opened directly by shopId.
        val detail = Robolectric.buildActivity(ShopDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity::class.java).putExtra("shopId", "1")).setup().get()
        await("the shop") { detail.findViewById<TextView>(R.id.tv_shopName).text == "星辰号铺" }
        // No login yet in this test, so collecting must be refused.
        click(detail.findViewById(R.id.tv_collect))
        awaitToast("请先登录")

        // Logging in before opening the collections home lets the delete check be reached.
        logIn()
        val (activity, _) = host("/collection/collection_home")
        // Edit mode on, then delete with no checkbox ticked.
        click(activity.findViewById(R.id.tv_edit))
        click(activity.findViewById(R.id.collect_delok))
        awaitToast("选择个数不能为0")
    }
}
