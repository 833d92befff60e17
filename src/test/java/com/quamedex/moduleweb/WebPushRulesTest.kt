/*
 * Checks that JsBridge methods and JPush notification taps lead to the expected ARouter
 * navigations, service calls and activity starts. The RouteRecorder rule records every postcard
 * and stands in for the log-in, home, rent and order provider services, recording each call made
 * on them. Assertions read the newest navigation or call for a path, waiting for it to appear.
 * WebTestKit.logIn stores user 10001's state and token, so toPay goes to the log-in service before
 * it and to the pay page after it. In the push test, log-in comes just before type 1006, whose tap
 * report reaches the Backend as a push_click event.
 */
package com.quamedex.moduleweb

import android.content.Intent
import cn.jpush.android.api.JPushInterface
import com.quamedex.modulecommonex.home.HomeRouterService
import com.quamedex.modulecommonex.home.HomeTabPage
import com.quamedex.modulecommonex.jsbridge.JsBridge
import com.quamedex.modulecommonex.login.LoginRouterService
import com.quamedex.modulecommonex.order.OrderRouterService
import com.quamedex.modulecommonex.rent.RentRouterService
import com.quamedex.moduleweb.WebTestKit.await
import com.quamedex.moduleweb.ui.WebViewUrlActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import robo.AppTestRunner

@RunWith(AppTestRunner::class)
class WebPushRulesTest {
    /**
     * JUnit wraps each test in this rule, so each test starts with an empty record and its fakes,
     * and ARouter's tables are restored afterwards.
     */
    @get:Rule
    val routes = RouteRecorder()

    @Test
    fun jsBridgeMethodsOpenTheirPages() {
        // The fakes answer false for boolean methods and null otherwise, and only record the
        // method name and arguments.
        routes.fake("/login/provider_service", LoginRouterService::class.java)
        routes.fake("/home/provider_service", HomeRouterService::class.java)
        val bridge = JsBridge()

        // a logged-out page asks for log-in first
        bridge.toPay()
        // The call is recorded as "path method", so this matches the log-in service's
        // smartChooseLoginActivity rather than a pay navigation.
        assertEquals("/login/provider_service smartChooseLoginActivity", routes.lastCall("/login/provider_service").first)
        bridge.gotoLogin(3)
        // The log-in code travels as a Bundle in the call's first argument, under login_code.
        assertEquals(3, (routes.lastCall("/login/provider_service").second[0] as android.os.Bundle).getInt("login_code"))

        WebTestKit.logIn()
        bridge.toPay("6")
        // last waits up to 10 seconds for a postcard with this path and returns the newest one.
        routes.last("/order/pay_password").extras.let {
            assertEquals("recharge", it.getString("pageType"))
            assertEquals("6", it.getString("month"))
        }
        // Each of these only requires that the navigation happens; last fails on timeout
        // otherwise.
        bridge.toWithdraw(); routes.last("/user/withdrawals")
        bridge.toBindAliPay(); routes.last("/user/bind_ali_pay")
        bridge.setPayPwd(); routes.last("/user/set_pay_password")
        bridge.toMyTenanLeaseOrder()
        routes.last("/order/tenant_lease_order").extras.let {
            assertEquals(2, it.getInt("ordertype"))
            assertEquals(0, it.getInt("tab"))
        }
        bridge.toRentDesc("77")
        assertEquals("77", routes.last("/rent/rent_detail").extras.getString("id"))
        bridge.gotoRecharge("50")
        assertEquals("50", routes.last("/pay/pay_recharge_path").extras.getString("howmuch"))
        // The part after # becomes the rent list's type extra, so RentActivity#3 gives "3".
        bridge.gotoNativeActivity("RentActivity#3")
        assertEquals("3", routes.last("/rent/rent_list").extras.getString("type"))
        bridge.toMine()
        assertEquals(listOf<Any?>(HomeTabPage.UserCenterTab), routes.lastCall("/home/provider_service").second)
        bridge.guiZe()
        var rules = WebTestKit.nextStarted()
        // nextStarted consumes started intents in order, so starts from the pages above are
        // skipped until the rules page appears; each wait fails after 10 seconds.
        while (rules.component!!.className != WebViewUrlActivity::class.java.name) rules = WebTestKit.nextStarted() // the pages opened above start late at times
        assertEquals(WebViewUrlActivity::class.java.name, rules.component!!.className)
        assertEquals("活动规则", rules.getStringExtra("title"))
    }

    @Test
    fun eachPushTypeOpensItsTarget() {
        routes.fake("/home/provider_service", HomeRouterService::class.java)
        routes.fake("/rent/provider_service", RentRouterService::class.java)
        routes.fake("/order/provider_service", OrderRouterService::class.java)
        val app = RuntimeEnvironment.getApplication()
        // Sends a notification-opened broadcast to the app's own package with the pairs as JSON
        // extras, then idles the main looper so the receiver runs.
        fun tap(vararg fields: Pair<String, Any>) {
            val extra = JSONObject().apply { fields.forEach { put(it.first, it.second) } }
            app.sendBroadcast(Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.packageName)
                .putExtra(JPushInterface.EXTRA_EXTRA, extra.toString()))
            WebTestKit.idle()
        }
        // Strips the path, so "/home/provider_service switchTab" becomes "switchTab" together with
        // its arguments.
        fun call(path: String) = routes.lastCall(path).let { it.first.substringAfter(' ') to it.second }

        tap("type" to 1004, "txt" to "0")
        assertEquals("switchTab" to listOf<Any?>(HomeTabPage.RentTab), call("/home/provider_service"))
        tap("type" to 1004, "txt" to "g9", "content" to "s1")
        // With both fields, content comes first and txt second.
        assertEquals("openRentPage" to listOf<Any?>("s1", "g9"), call("/rent/provider_service"))
        tap("type" to 1005, "txt" to "o5")
        assertEquals("openOrder" to listOf<Any?>("o5"), call("/order/provider_service"))
        tap("type" to 1009, "content" to "r7")
        assertEquals("openRentOrder" to listOf<Any?>("r7"), call("/rent/provider_service"))
        tap("type" to 1007, "content" to "http://127.0.0.1/h5/notice")
        assertEquals("http://127.0.0.1/h5/notice", WebTestKit.nextStarted().getStringExtra("url"))
        tap("type" to 1010, "targetUrl" to "native://ShopDetailActivity?id=4")
        assertEquals("4", routes.last("/shop/shop_detail").extras.getString("id"))

        // nothing happens for the silent types; any other type opens home
        val before = routes.calls.size
        // tap idles synchronously, so an unchanged count means no faked-service call was recorded.
        tap("type" to 1008)
        assertEquals(before, routes.calls.size)
        tap("type" to 42)
        assertEquals("switchTab" to listOf<Any?>(HomeTabPage.HomeTabHome), call("/home/provider_service"))
        tap("type" to 1009) // a rent detail push without its id opens the rent tab
        assertEquals("switchTab" to listOf<Any?>(HomeTabPage.RentTab), call("/home/provider_service"))

        // 1006 opens home and reports the tap for a logged-in user
        WebTestKit.logIn()
        val backend = WebTestKit.backend
        // A baseline count, so reports from earlier taps or tests don't satisfy the wait.
        val clicks = backend.events("push_click").size
        tap("type" to 1006, "content" to "send-8")
        await("the click report") { backend.events("push_click").size > clicks }
        assertEquals("send-8", backend.events("push_click").last()["sendno"])
        // The uid comes from the user that logIn stored.
        assertEquals("10001", backend.events("push_click").last()["uid"])
    }
}
