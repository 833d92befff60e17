/*
 * Runs order jobs end to end under Robolectric against the backend replacement. Each test makes a
 * fresh user with OrderTestKit.newUser and places orders, either through the real
 * PlaceOrderActivity or directly with order and post. It then opens the screen under test and
 * waits on its views, toasts or dialogs. Screens are reached as the app reaches them, through
 * router services or the started-activity queue, and built with launch. Money checks read the
 * backend balance before and after each step. Tests rent the same account ids, so
 * OrderTestKit.endOrders runs after every test.
 */
package com.quamedex.moduleorder

import android.app.Activity
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import android.view.MotionEvent
import android.view.View
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.time.LocalTime
import java.time.ZoneId
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quamedex.libbase.cache.userCache
import com.quamedex.modulecommonex.order.OrderRouterLocator
import com.quamedex.modulecommonex.rent.RentRouterLocator
import com.quamedex.modulerent.ui.RentDetailActivity
import com.quamedex.modulelogin.LoginTestKit
import com.quamedex.modulepay.PayTestKit.await
import com.quamedex.modulepay.PayTestKit.awaitToast
import com.quamedex.modulepay.PayTestKit.click
import com.quamedex.modulepay.PayTestKit.launch
import com.quamedex.moduleorder.OrderTestKit.backend
import com.quamedex.moduleorder.OrderTestKit.balance
import com.quamedex.moduleorder.OrderTestKit.dialog
import com.quamedex.moduleorder.OrderTestKit.newUser
import com.quamedex.moduleorder.OrderTestKit.order
import com.quamedex.moduleorder.OrderTestKit.payWith
import com.quamedex.moduleorder.OrderTestKit.placeOrderPage
import com.quamedex.moduleorder.OrderTestKit.post
import com.quamedex.moduleorder.OrderTestKit.press
import com.quamedex.moduleorder.OrderTestKit.startIn
import com.quamedex.moduleorder.OrderTestKit.text
import com.quamedex.moduleorder.ui.EvaluateCustomerServiceActivity
import com.quamedex.moduleorder.ui.EvaluateOrderActivity
import com.quamedex.moduleorder.ui.InspireRedPackageDialog
import com.quamedex.moduleorder.ui.MoreProcessInfoActivity
import com.quamedex.moduleorder.ui.MyRentSearchActivity
import com.quamedex.moduleorder.ui.NewTsComplaintActivity
import com.quamedex.moduleorder.ui.OrderDetailActivity
import com.quamedex.moduleorder.ui.OrderFailDialog
import com.quamedex.moduleorder.ui.OrderSuccessActivity
import com.quamedex.moduleorder.ui.OrderSuccessTipDialog
import com.quamedex.moduleorder.ui.PlaceOrderActivity
import com.quamedex.moduleorder.ui.RealNameGuideDialog
import com.quamedex.moduleorder.ui.RedPacketSelectActivity
import com.quamedex.moduleorder.ui.ReletOrderActivity
import com.quamedex.moduleorder.ui.SubmitOrderFragment
import com.quamedex.moduleorder.ui.TenantLeaseOrderActivity
import com.quamedex.moduleorder.ui.TsDecActivity
import com.quamedex.moduleorder.vo.LeaseOrderDetailBean
import com.quamedex.moduleorder.vo.ListBean
import com.quamedex.module.fastlogin.ui.QuickStartRepairDialog
import com.quamedex.moduleorder.vo.OrderSuccessVO
import com.quamedex.modulecommonex.vo.PriceMapVO
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamedex.modulepay.PayTestKit.nextStarted
import com.quamedex.modulepay.PayTestKit.settle
import com.quamedex.modulepay.ui.activity.LivenessActivity
import com.quamedex.modulepay.ui.dialog.RechargeDialog
import com.quamedex.moduleuser.UserTestKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import robo.AppTestRunner

/** One test a job of moduleorder, from the screens the app starts them on, against the backend replacement. */
@RunWith(AppTestRunner::class)
class OrderJobsTest {
    /**
     * Looked up on each use; !! fails the test if no order service is registered.
     */
    private val orders get() = OrderRouterLocator.getOrderRouterService()!!

    @After
    fun freeAccounts() = OrderTestKit.endOrders()

    /**
     * Submitting only reaches the payment step; payWith must follow before the order is placed.
     */
    private fun submit(page: PlaceOrderActivity) = click(page.binding.submitOrderText)

    /** Places an order of the account through the order page and the payment password; the success page's intent. */
    private fun placeThroughApp(account: String): Intent {
        val page = placeOrderPage(account)
        assertEquals("下单", text(page.binding.titleBar.titleView))
        submit(page)
        // Enters the payment password in the page's password dialog, which completes the order.
        payWith(page, "123456")
        awaitToast("下单成功！")
        // The success page's intent carries the placed order in its orderbean extra.
        return nextStarted(OrderSuccessActivity::class.java)
    }

    /** An order's detail, opened as the order list opens it. */
    private fun openDetail(id: String): OrderDetailActivity {
        // The page is opened directly with the id extra. Its detail loads asynchronously, so the
        // test waits until the id field shows the order before reading any row.
        val page = launch<OrderDetailActivity>(Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity::class.java).putExtra("id", id)).get()
        await("the order") { page.findViewById<TextView>(R.id.tv_order_id).text.toString() == id }
        return page
    }

    private fun rows(list: RecyclerView): List<View> {
        // A test's window has no size, so the list is measured at 1080 wide with unlimited height.
        // That lets every row be laid out and bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        // Positions with no view holder are dropped rather than failing the call.
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /**
     * Reads ids from the adapter's data rather than from the rows, so no layout is needed; the
     * cast fails if the list holds other beans.
     */
    private fun ids(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as LeaseOrderDetailBean).id }

    /** Fails on the first of these views that the page shows. */
    private fun hidden(page: Activity, vararg ids: Int) = ids.forEach { assertFalse(page.resources.getResourceEntryName(it), page.findViewById<View>(it).isShown) }

    /** The account's page, opened as the lists open it, once it shows its rent button. */
    private fun accountPage(id: String): TextView {
        // Opening the rent order by account id starts RentDetailActivity, which is taken from the
        // queue and built.
        RentRouterLocator.getService()!!.openRentOrder(id)
        val page = launch<RentDetailActivity>(nextStarted(RentDetailActivity::class.java)).get()
        // The button's text arrives with the account detail, so an empty text means the page has
        // not loaded yet.
        return page.findViewById<TextView>(R.id.tv_rent).also { button -> await("the rent button") { button.text.isNotEmpty() } }
    }

    @Test
    fun j35_placeAnOrder_chooseHoursAndAgreeToTheTerms() {
        // A first user rents 2002, so the next user sees that account's button as rented and
        // disabled.
        order(newUser(), "2002") // another renter's running order
        assertEquals("出租中" to false, accountPage("2002").run { text(this) to isEnabled })
        // A fresh user does the renting for the rest of the test.
        newUser()
        click(accountPage("2001"))
        val page = launch<PlaceOrderActivity>(nextStarted(PlaceOrderActivity::class.java)).get()
        await("the price") { text(page.binding.payMoneyText).isNotEmpty() }
        assertEquals("7.50", text(page.binding.payMoneyText)) // 2.5 an hour, deposit 5, at least 1 hour
        // Each tap on tv_add adds an hour: 2 × 2.5 + 5 deposit = 10.00.
        click(page.findViewById(R.id.tv_add))
        await("2 hours") { text(page.binding.payMoneyText) == "10.00" }

        val terms = page.findViewById<CheckBox>(R.id.cb_agreement)
        terms.isChecked = false
        // settle lets the checkbox change reach the page before the submit reads it.
        settle()
        submit(page)
        // With the terms unchecked, the submit stops at a toast that names the app's service
        // agreement.
        awaitToast("请同意《" + page.getString(R.string.shadow_app_name) + "服务协议》")
        terms.isChecked = true
        settle()
        submit(page)
        settle()
        // A valid submit shows SubmitOrderFragment, whose view model holds the hours and the total
        // to be paid.
        val form = page.supportFragmentManager.fragments.filterIsInstance<SubmitOrderFragment>().single()
        assertEquals("2", form.viewModel.rentHours)
        assertEquals("10.00", form.viewModel.payMoney)
    }

    @Test
    fun j35_oneStepReplaceLoadsTheCheapestAccountForRent() {
        newUser()
        val page = placeOrderPage("1002")
        click(rows(page.findViewById(R.id.rv_prices))[1]) // 日租 first: the reload chooses 2001's first option
        // 24 hours × 5 = 120, plus the 10 deposit, less the 5 packet, gives 125.00.
        await("a day at 5 an hour, deposit 10, the packet 5 off") { text(page.binding.payMoneyText) == "125.00" }
        // The one-step replace switches to another account of the game; here it loads 2001 and
        // checks its first price option.
        click(page.findViewById(R.id.fl_replace_one_step))
        await("2001 at 2.5 an hour and deposit 5") { text(page.binding.payMoneyText) == "7.50" }
        assertEquals("2001", page.viewModel.rentId)
        val prices = (page.findViewById<RecyclerView>(R.id.rv_prices).adapter as BaseQuickAdapter<*, *>).data
        // Only the first option stays checked after the reload; the second, 60, is 24 × 2.5.
        assertEquals(listOf(2.5f to true, 60f to false), prices.map { (it as PriceMapVO).run { money to isChecked } })
    }

    @Test
    fun j36_pickARedPacket() {
        newUser() // holds the newcomer packet: 5 off from 10
        val page = placeOrderPage("1002") // 5 an hour, deposit 10
        click(page.findViewById(R.id.tv_add))
        click(page.findViewById(R.id.tv_add))
        // 3 × 5 + 10 deposit − 5 packet = 20.00.
        await("3 hours with the packet") { text(page.binding.payMoneyText) == "20.00" }

        // Opens the picker, waits for its single packet, taps the row and confirms; the same steps
        // switch the packet on or off.
        fun pick() {
            click(page.findViewById(R.id.rl_platform_redpacket))
            val picker = launch<RedPacketSelectActivity>(nextStarted(RedPacketSelectActivity::class.java)).get()
            val list = picker.findViewById<RecyclerView>(R.id.recyclerView)
            await("the packets") { (list.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
            click(rows(list)[0].findViewById(R.id.fl_root))
            click(picker.binding.okButton)
        }
        pick() // it was chosen for the order: the tap takes it off
        // Without the packet: 3 × 5 + 10 = 25.00.
        await("the price without it") { text(page.binding.payMoneyText) == "25.00" }
        pick()
        await("the price with it") { text(page.binding.payMoneyText) == "20.00" }
    }

    @Test
    fun j37_submitAndPayFromTheBalanceWithThePaymentPassword() {
        // The user starts with a balance of 100.
        val token = newUser(100)
        val success = placeThroughApp("3001") // 2 hours at 3 and deposit 10
        val placed = success.getSerializableExtra("orderbean") as OrderSuccessVO
        assertEquals("3001", placed.id)
        // 100 − (2 × 3 + 10) = 84.
        assertEquals(84.0, balance(token), 0.001)
        // an account-and-password order (shfs 1): its success page shows that section alone
        val page = launch<OrderSuccessActivity>(success).get()
        assertEquals("明文账号密码", text(page.findViewById(R.id.tv_shfs_str)))
        // Each of these views belongs to another log-in way, so none of them may be shown.
        hidden(page, R.id.tv_copy_secondpwd, R.id.tv_copy_kfqq, R.id.tv_contact_waitress, R.id.tvCopyJsm, R.id.btn_order_startgame)
        click(page.findViewById(R.id.tv_copy_zh))
        // Copying asks for confirmation first; press taps the dialog's button that carries this
        // text.
        press(dialog(page, "是否复制?"), "确定")
        awaitToast("账号复制成功")
    }

    @Test
    fun j38_payTheShortfallThroughTheRechargeDialog() {
        // A zero balance sends the submit to the recharge dialog instead of the payment password.
        val token = newUser(0)
        val page = placeOrderPage("3001")
        submit(page)
        // 3001 costs 2 × 3 + 10 = 16.00 against a 0.00 balance.
        val tradeNo = payShortfall(page, "本单共需16.00元，账户余额0.00元")
        assertTrue(backend.markPaid(tradeNo)) // the page checks the balance again until it is paid
        payWith(page, "123456")
        awaitToast("下单成功！")
        assertEquals("3001", (nextStarted(OrderSuccessActivity::class.java).getSerializableExtra("orderbean") as OrderSuccessVO).id)
        // The whole recharge of 16 went into the order.
        assertEquals(0.0, balance(token), 0.001)
    }

    /** Pays by UnionPay in the page's recharge dialog, which says `says`; the recharge's trade number. */
    private fun payShortfall(page: FragmentActivity, says: String): String {
        var recharge: RechargeDialog? = null
        // The lookup repeats on every poll because the dialog attaches later; it counts as found
        // once its view exists.
        await("the recharge dialog") {
            recharge = page.supportFragmentManager.fragments.filterIsInstance<RechargeDialog>().firstOrNull()
            recharge?.view != null
        }
        val shown = recharge!!.requireView()
        assertEquals(says, text(shown.findViewById(R.id.tv_recharge_desc)))
        // Chooses UnionPay, then taps recharge, which starts the payment page for a result.
        click(shown.findViewById(R.id.ll_uppay))
        click(shown.findViewById(R.id.tv_recharge))
        var unionPay: Intent? = null
        // Only a start carrying a tn extra counts; any other start for a result that comes first
        // is consumed and passed over.
        await("the UnionPay page") { shadowOf(page).nextStartedActivityForResult?.intent?.takeIf { it.hasExtra("tn") }?.also { unionPay = it } != null }
        // removePrefix drops a leading tn when present, leaving the trade number that markPaid
        // takes.
        return unionPay!!.getStringExtra("tn")!!.removePrefix("tn")
    }

    @Test
    fun j38_aMinorsOrderInHisHoursCarriesHisMonthAndDayLimits() {
        // A birth year of 2012 makes this user a minor, as the test's name has it.
        newUser(0, born = 2012)
        val hour = LocalTime.now(ZoneId.of("Asia/Shanghai")).hour
        // The window runs from the current Shanghai hour to 2 hours later, so the order falls
        // inside it.
        backend.setMinorRentHours(hour, hour + 2) // now is inside the hours in which minors may rent
        try {
            val page = placeOrderPage("1002") // 1 hour at 5 and deposit 10
            settle() // the limits load after the account's detail
            submit(page)
            // 1 hour × 5 + 10 deposit = 15.00.
            val tradeNo = payShortfall(page, "本单共需15.00元，账户余额0.00元")
            val tip = page.supportFragmentManager.fragments.filterIsInstance<RechargeDialog>().single().requireView()
            // For a minor the dialog also shows the single and monthly recharge limits.
            assertEquals("单次充值不得超过50.0元，本月剩余充值额度200.0元", text(tip.findViewById(R.id.tv_limit_tip)))
            assertTrue(backend.markPaid(tradeNo))
            payWith(page, "123456")
            // The toast reports the minor's hours left today and the 1 hour this order uses.
            awaitToast("您今日可租时长剩余1.0小时，本单将消耗1小时。额度每日0点刷新")
            nextStarted(OrderSuccessActivity::class.java)
        } finally {
            // Puts the hours back to 20–21 even when the test fails, so later tests do not run
            // with the wide window.
            backend.setMinorRentHours(20, 21)
        }
    }

    @Test
    fun j39_aLargePaymentGoesThroughTheFaceCheck() {
        newUser()
        // Lowering the switch to 10 makes the 16.00 order for 3001 count as a large payment.
        backend.setSwitch("pay_large_switch", 10)
        try {
            val page = placeOrderPage("3001")
            submit(page)
            // A large payment starts the face check, with the real name and a verify id, instead
            // of the payment password.
            val face = nextStarted(LivenessActivity::class.java)
            assertEquals("王五", face.getStringExtra("rname"))
            assertTrue(face.getStringExtra("verify_id")!!.isNotEmpty())
            assertTrue(page.supportFragmentManager.fragments.none { it is com.quamedex.moduleorder.ui.PayPasswordDialog })
        } finally {
            // Restores 500 even on failure, so later orders are not sent to the face check.
            backend.setSwitch("pay_large_switch", 500)
        }
    }

    /** A quick-start order's success page shows 启动游戏 once the device check passed, not the other log-in ways' sections, and starts the game through the QQ log-in. */
    @Test
    fun j40_theSuccessPageStartsTheGame() {
        newUser()
        // Registers a launcher activity for the game package, so the app can start the game.
        LoginTestKit.installGame("com.game.g1")
        val page = launch<OrderSuccessActivity>(placeThroughApp("1001")).get()
        assertEquals("订单成功", text(page.binding.titleBar.titleView))
        assertEquals("下单成功", text(page.findViewById(R.id.tvOrderType)))
        assertEquals("快速上号", text(page.findViewById(R.id.tv_shfs_str)))
        val start = page.findViewById<View>(R.id.btn_order_startgame)
        // The start button appears only after the device check, so the test waits for it.
        await("the start button") { start.isShown }
        hidden(page, R.id.tv_copy_zh, R.id.tv_copy_kfqq, R.id.tvCopyJsm)
        click(start)
        // The game starts with the account's QQ number in its qq extra; gameStarted skips starts
        // of other packages.
        assertEquals("qq1001", LoginTestKit.gameStarted("com.game.g1").getStringExtra("qq"))
    }

    @Test
    fun j40_anInspireRedPacketForTheOrder() {
        val token = newUser()
        val rent = accountPage("2002")
        // The account page advertises the inspire packet of 3 before the order is placed.
        assertEquals("完成订单即可获取\n3元红包奖励。", text(rent.rootView.findViewById(R.id.tv_content)))
        click(rent)
        val page = launch<PlaceOrderActivity>(nextStarted(PlaceOrderActivity::class.java)).get()
        await("the price") { text(page.binding.payMoneyText).isNotEmpty() }
        submit(page)
        payWith(page, "123456")
        val success = launch<OrderSuccessActivity>(nextStarted(OrderSuccessActivity::class.java)).get()
        val tip = success.supportFragmentManager.fragments.filterIsInstance<OrderSuccessTipDialog>().single().requireView().findViewById<View>(R.id.btn_time)
        // The tip's confirm button starts disabled, so the test waits until it can be tapped.
        await("the tip's confirm") { tip.isEnabled }
        click(tip)
        var packet: InspireRedPackageDialog? = null
        await("the inspire red packet") {
            packet = success.supportFragmentManager.fragments.filterIsInstance<InspireRedPackageDialog>().firstOrNull()
            packet?.view != null
        }
        assertEquals("3", text(packet!!.requireView().findViewById(R.id.tv_price)))
        // The order id is read back from the user's order list on the backend.
        val order = post("Appv2/User/rentOrder", "token" to token)["data"].asJsonArray.single().asJsonObject["id"].asString
        // Asks the backend directly for the packet of that order a second time; status 0 is
        // expected.
        assertEquals(0, post("Huodong/Inspire/sendInspireData", "token" to token, "did" to order)["status"].asInt) // once an order
    }

    @Test
    fun j41_myOrdersByTab() {
        val token = newUser()
        val running = order(token, "1002")
        // Six orders of 2002 are each cancelled at once, which frees the account for the next
        // order; reversed puts the newest first.
        val cancelled = List(6) { order(token, "2002").also { post("Appv2/Rent/cancelOrder", "token" to token, "orderId" to it) } }.reversed()

        // Set by tab and replaced by recreate, so shown always reads the activity the controller
        // holds now.
        lateinit var controller: ActivityController<TenantLeaseOrderActivity>
        fun shown(): RecyclerView { // the fragment that the pager shows, restored ones too
            val pager = controller.get().findViewById<ViewPager>(R.id.lease_order_viewpager)
            // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so the
            // tag finds the current page, even one restored after recreation.
            val shown = controller.get().supportFragmentManager.findFragmentByTag("android:switcher:${pager.id}:${pager.currentItem}")!!
            val list = shown.requireView().findViewById<RecyclerView>(R.id.leaseorderfragment_rcv)
            await("the orders of tab ${pager.currentItem}") { ids(list).isNotEmpty() }
            return list
        }
        fun tab(index: Int): RecyclerView {
            // Opens the list on the given tab through the order service; the started activity
            // becomes the controller.
            orders.openOrderTab(2, index)
            controller = launch(nextStarted(TenantLeaseOrderActivity::class.java))
            return shown()
        }
        val normal = tab(1)
        assertEquals(listOf(running), ids(normal)) // 正常
        // 复制 on an account-and-password order copies both
        LoginTestKit.clickRow(normal, 0, R.id.leaseorder_item_shfs)
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("账号：wx1002 密码：pw1002", clipboard.primaryClip!!.getItemAt(0).text.toString())
        val gone = tab(5)
        assertEquals(cancelled, ids(gone)) // 撤单, the newest first
        // a pull to refresh, and a scroll before its answer, on a screen that shows some of the rows
        gone.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        gone.layout(0, 0, 1080, 1200)
        // A down, two moves and an up sent to the list's parent drag 1490 pixels downward from y
        // 10, which the refresh layout takes as a pull.
        fun pull(list: RecyclerView) = listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_MOVE to 1500f, MotionEvent.ACTION_UP to 1500f).forEach {
            (list.parent as View).onTouchEvent(MotionEvent.obtain(0, 0, it.first, 100f, it.second, 0))
        }
        pull(gone)
        // Scrolling before the refresh answers must not lose or repeat rows; the list must again
        // equal the cancelled ids.
        gone.scrollBy(0, 1000)
        await("the orders again") { ids(gone) == cancelled }
        // recreated by the system, the tab keeps its filter
        controller.recreate()
        // Reads the fragment restored into the recreated activity rather than a new one.
        val restored = shown()
        assertEquals(cancelled, ids(restored))
        // a failed refresh ends, and the next pull tries again
        OrderTestKit.endOrders() // while the user is logged in
        // Logging the token out on the backend makes every later call answer that the log-in has
        // expired.
        backend.logout(token)
        // The toast is reset each round, so the second toast shows that the second pull sent a new
        // request after the failed one ended.
        repeat(2) {
            org.robolectric.shadows.ShadowToast.reset()
            pull(restored)
            awaitToast("登录已失效，请重新登录")
        }
    }

    @Test
    fun j42_searchMyOrders() {
        val token = newUser()
        // Rents 3002 for 3 hours; the search text below is expected to match this order alone.
        val id = order(token, "3002", 3)
        // as the order list's title bar opens it
        val search = launch<MyRentSearchActivity>(Intent(RuntimeEnvironment.getApplication(), MyRentSearchActivity::class.java)).get()
        click(search.findViewById(R.id.iv_search))
        // An empty search is refused with a toast before any call.
        awaitToast("搜索内容不能为空")
        search.binding.etSearch.setText("大师段位")
        click(search.findViewById(R.id.iv_search))
        await("the order found") { (search.binding.recycle.adapter as BaseQuickAdapter<*, *>).data.singleOrNull() is LeaseOrderDetailBean }
        assertEquals(listOf(id), ids(search.binding.recycle))
    }

    @Test
    fun j43_cancelABookingFromItsDetail() {
        val token = newUser()
        val before = balance(token)
        // A booking made through the API with rentWay 2 and a later start time; 2 × 5 + 10 = 20
        // leaves the balance at once.
        val id = order(token, "1002", 2, "rentWay" to 2, "apntTimeStart" to startIn(3))
        assertEquals(before - 20, balance(token), 0.001)
        val page = openDetail(id)
        assertFalse(page.findViewById<View>(R.id.tv_startGame).isShown) // not a quick-start order
        assertEquals("安卓 - 账号密码上号", page.findViewById<TextView>(R.id.sh_fs).text.toString()) // an Android zone's account and password
        hidden(page, R.id.tv_jcdj, R.id.ll_repair, R.id.ll_lxkf, R.id.ll_return_money, R.id.ll_reorder2) // not guarded or repairable, no complaint, no refund, not started
        val rent = rows(page.findViewById(R.id.rv_zj_detail)).single() // the order's hourly rent row: its name and its 2 hours
        assertEquals(listOf("时租", "2小时"), listOf(R.id.tv_typetitle, R.id.tv_num).map { rent.findViewById<TextView>(it).text.toString() })
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ll_order_cancel).visibility)
        click(page.findViewById(R.id.ll_order_cancel))
        // The cancel asks for confirmation in a notice dialog; after it the whole 20.00 returns to
        // the balance.
        press(dialog(page, page.getString(R.string.str_dialog_title_notice)), page.getString(R.string.str_ok))
        awaitToast("订单已取消，20.00元已退回余额")
        assertEquals(before, balance(token), 0.001)
        // The detail reloads after the cancel, and the cancel row goes.
        await("the detail reloaded") { page.findViewById<View>(R.id.ll_order_cancel).visibility == View.GONE }
        // a running quick-start order: no account or password to copy, no unfreeze, no complaint or refund rows, no second 续租, no 联系客服
        hidden(openDetail(order(token, "2001")), R.id.ll_orderzh, R.id.ll_order_pwd, R.id.tv_jcdj, R.id.ll_lxkf, R.id.ll_return_money, R.id.ll_reorder2, R.id.tv_customerService)
    }

    @Test
    fun j43_theDetailRecommendsAccountsOfItsGame() {
        // The order rents 1002, so the list recommends the game's other accounts.
        val page = openDetail(order(newUser(), "1002"))
        val list = page.findViewById<RecyclerView>(R.id.rv_maylike)
        fun recommended() = (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as ListBean).id }
        await("the recommended accounts") { recommended().isNotEmpty() }
        assertEquals(listOf("1001"), recommended()) // 1003 is rented
        click(rows(list)[0])
        // Tapping a recommendation opens that account's rent detail with its id.
        assertEquals("1001", nextStarted(RentDetailActivity::class.java).getStringExtra("id"))
    }

    @Test
    fun j43_repairARunningQuickStartOrder() {
        val page = openDetail(order(newUser(), "2001"))
        val repair = page.findViewById<View>(R.id.tv_repair)
        // The row and the game info load separately, so the test waits for both before the tap.
        await("the repair row") { repair.isShown && page.viewModel.gameInfo != null }
        click(repair)
        await("the repair") {
            // The repair dialog reports success in its title.
            page.supportFragmentManager.fragments.filterIsInstance<QuickStartRepairDialog>().firstOrNull()
                ?.view?.findViewById<TextView>(R.id.tv_title)?.text?.toString() == "修复成功"
        }
    }

    @Test
    fun j43_unfreezeAGuardedOrder() {
        val token = newUser()
        val id = order(token, "3001")
        val page = openDetail(id)
        val password = page.findViewById<TextView>(R.id.tv_order_pwd)
        // The password before the unfreeze, kept to compare with the one the backend issues.
        val before = text(password)
        click(page.findViewById(R.id.tv_jcdj))
        // dialog waits for the dialog with this text; the unfreeze has given the order a new
        // password on the backend.
        dialog(page, "解除冻结成功，请用新密码登录游戏，若有问题，请联系在线客服")
        val now = post("Appv2/User/orderDetail", "token" to token, "id" to id)["data"].asJsonObject["mm"].asString
        assertTrue(now != before)
        // The page shows the new password once it reloads.
        await("the new password") { text(password) == now }
    }

    @Test
    fun j44_renewAnOrder() {
        val token = newUser()
        // Rents 2001 for 1 hour, the order renewed below.
        val id = order(token, "2001", 1)
        val before = balance(token)
        orders.toReletOrderPage(id)
        val page = launch<ReletOrderActivity>(nextStarted(ReletOrderActivity::class.java)).get()
        await("the renewal") { text(page.binding.payMoneyText).isNotEmpty() }
        click(page.binding.addText)
        // The price matches 2 hours at 2.5, with no deposit.
        assertEquals("5.0", text(page.binding.payMoneyText))
        page.binding.agreementCheckBox.isChecked = true
        click(page.binding.submitOrderText)
        var confirm: com.quamedex.moduleorder.ui.ReletOrderDialog? = null
        // The confirmation dialog attaches later, so it is looked up again on each poll.
        await("the renewal dialog") {
            confirm = page.supportFragmentManager.fragments.filterIsInstance<com.quamedex.moduleorder.ui.ReletOrderDialog>().firstOrNull()
            confirm?.view != null
        }
        click(confirm!!.requireView().findViewById(R.id.tv_ok))
        awaitToast("续租成功！")
        // Exactly 5 leaves the balance, so no deposit is charged for a renewal.
        assertEquals(before - 5, balance(token), 0.001)
    }

    @Test
    fun j45_fileAComplaintWithAScreenshot() {
        val token = newUser()
        val id = order(token, "1001")
        val detail = openDetail(id)
        assertEquals("订单详情", text(detail.binding.titleBar.titleView))
        click(detail.findViewById(R.id.tv_complaint))
        val types = launch<NewTsComplaintActivity>(nextStarted(NewTsComplaintActivity::class.java)).get()
        assertEquals("投诉" to View.GONE, text(types.binding.titleBar.titleView) to types.binding.titleBar.rightView.visibility)
        val accountTypes = types.findViewById<RecyclerView>(R.id.rv_account_question)
        // Waits until the backend's account complaint types have loaded; there is one.
        await("the complaint types") { accountTypes.adapter!!.itemCount == 1 }
        click(rows(types.findViewById(R.id.rv_other_question))[0]) // 其他问题 asks for no picture
        assertFalse(launch<TsDecActivity>(nextStarted(TsDecActivity::class.java)).get().binding.pictureImage.isShown)
        click(rows(accountTypes)[0])
        val form = launch<TsDecActivity>(nextStarted(TsDecActivity::class.java)).get()
        assertEquals("投诉详情", text(form.binding.titleBar.titleView))
        assertTrue(form.binding.pictureImage.isShown && form.binding.pictureImage.drawable != null) // the add-picture button
        assertFalse(form.binding.pictureDeleteImage.isShown) // no picture to delete yet
        form.binding.contentEditText.setText("账号段位与描述不符")
        click(form.findViewById(R.id.tv_submit_ts))
        // An account complaint without a screenshot is refused with a toast.
        awaitToast("请上传您出现此问题的有效截图，便于我们处理订单")

        click(form.findViewById(R.id.iv_image)) // the picture selector answers with a screenshot
        // The picture selector is started for a result; the test waits until that start is
        // recorded.
        await("the picture selector") { shadowOf(form).peekNextStartedActivityForResult() != null }
        // 64 bytes written to a cache file serve as the screenshot.
        val shot = File(form.cacheDir, "shot.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Answers the selector's start with RESULT_OK and the file in PictureSelector's result
        // extras, as the selector would.
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = shot.path })))
        click(form.findViewById(R.id.tv_submit_ts))
        awaitToast("投诉提交成功，请耐心等待处理")
        // The backend now holds one complaint with the typed text and an uploaded image path.
        val filed = post("Appv2/User/orderDetail", "token" to token, "id" to id)["data"].asJsonObject["tsList"].asJsonArray.single().asJsonObject
        assertEquals("账号段位与描述不符", filed["re"].asString)
        assertTrue(filed["imgurls"].asString.contains("uploads/"))
    }

    @Test
    fun j46_cancelAComplaint() {
        val token = newUser()
        val id = order(token, "2002")
        // Files the complaint through the API rather than the screens, so the detail opens with it
        // already pending.
        post("Appv2/Rent/complainOrder", "token" to token, "orderId" to id, "complainType" to "23", "complainContent" to "无法登录")
        val page = openDetail(id)
        await("the complaint") { page.findViewById<View>(R.id.ll_complaint_cancel).visibility == View.VISIBLE }
        click(page.findViewById(R.id.ll_complaint_cancel))
        press(dialog(page, "请您确认取消投诉"), "确定")
        awaitToast("已取消投诉")
        await("the detail reloaded") { page.findViewById<View>(R.id.ll_complaint_cancel).visibility == View.GONE }
    }

    @Test
    fun j47_followAComplaintAndRateTheService() {
        val token = newUser()
        val id = order(token, "3001")
        post("Appv2/Rent/complainOrder", "token" to token, "orderId" to id, "complainType" to "23", "complainContent" to "无法登录")
        val complaint = post("Appv2/User/orderDetail", "token" to token, "id" to id)["data"].asJsonObject["tsList"].asJsonArray.single().asJsonObject["id"].asString
        // The backend answers the complaint and returns 2.5 to the renter.
        assertTrue(backend.answerComplaint(complaint, 2.5, "退还2.5元"))
        val detail = openDetail(id)
        assertEquals("订单投诉中...", detail.findViewById<TextView>(R.id.tv_order_status).text.toString())
        assertEquals(View.GONE, detail.findViewById<View>(R.id.tv_complaint).visibility) // no second complaint
        click(detail.findViewById(R.id.tv_moreProcessInformation))
        val progress = launch<MoreProcessInfoActivity>(nextStarted(MoreProcessInfoActivity::class.java)).get()
        // The progress page lists the one answer.
        assertEquals(1, progress.binding.rlInfo.adapter!!.itemCount)
        // 2 hours at 3.0 less the 2.5 returned; the deposit of 10 is returned apart
        assertEquals("3.5元", rows(progress.binding.rlInfo).single().findViewById<TextView>(R.id.tv_money_cost).text.toString())
        click(progress.binding.btnPjKf)
        val rate = launch<EvaluateCustomerServiceActivity>(nextStarted(EvaluateCustomerServiceActivity::class.java)).get()
        click(rate.binding.btnSubmit)
        // An empty rating is refused with a toast before any call.
        awaitToast("请输入评价内容")
        rate.binding.etPjContext.setText("处理很及时")
        click(rate.binding.btnSubmit)
        awaitToast("评价成功，可在订单详情页底部查看已评价内容")
    }

    @Test
    fun j48_rateAFinishedOrder() {
        val token = newUser()
        val id = order(token, "1001")
        // Ends the order on the backend, so the detail offers a rating.
        assertTrue(backend.endOrder(id))
        val detail = openDetail(id)
        await("the rating entry") { detail.findViewById<View>(R.id.tv_comment).visibility == View.VISIBLE }
        click(detail.findViewById(R.id.tv_comment))
        val rate = launch<EvaluateOrderActivity>(nextStarted(EvaluateOrderActivity::class.java)).get()
        rate.binding.etIdReply.setText("账号很好用")
        click(rate.binding.btnSubmit)
        awaitToast("评价成功")
        // The backend's pj field becomes 1 once the order is rated.
        assertEquals(1, post("Appv2/User/orderDetail", "token" to token, "id" to id)["data"].asJsonObject["pj"].asInt)
    }

    @Test
    fun j49_theRealNameGuideBeforeOrdering() {
        // Empties the stored token before UserTestKit logs in a new user.
        userCache.put("user_token", "")
        UserTestKit.logInNewUser()
        val page = placeOrderPage("3002")
        submit(page)
        // Submitting asks for the real-name check first; cancelling that dialog opens the guide
        // dialog.
        press(dialog(page, "请先完成实名认证"), "取消")
        await("the real-name guide") { page.supportFragmentManager.fragments.any { it is RealNameGuideDialog } }
    }

    @Test
    fun j50_refundTheRechargeOfAnOrderThatFailed() {
        // A second user who later takes the same account.
        val taker = newUser()
        val token = newUser(0)
        val page = placeOrderPage("3002") // 3 hours at 6, deposit 20, the newcomer packet 5 off
        submit(page)
        // 3 × 6 + 20 − 5 = 33.00.
        val tradeNo = payShortfall(page, "本单共需33.00元，账户余额0.00元")
        order(taker, "3002", 3) // someone else takes the account meanwhile
        // The recharge now reaches the balance, but the order fails because 3002 is taken.
        assertTrue(backend.markPaid(tradeNo))
        payWith(page, "123456")
        var failed: OrderFailDialog? = null
        await("the failed order") {
            failed = page.supportFragmentManager.fragments.filterIsInstance<OrderFailDialog>().firstOrNull()
            failed?.view != null
        }
        // After the failure the recharge stays in the balance.
        assertTrue(balance(token) > 0)
        click(failed!!.requireView().findViewById(R.id.tv_go_refund))
        dialog(page, "退款申请成功")
        // The refund takes the recharged amount back out, leaving 0.
        assertEquals(0.0, balance(token), 0.001)
    }
}
