/*
 * Tests the fast-login module: QQ log-in through the safety SMS check, a QQ sign-up that must bind
 * a phone, starting a rented game with QQ or WeChat quick log-in, and the quick-start repair
 * dialog. Screens are built with Robolectric, and a screen that one of them starts is built from
 * the started intent through launch; its result code is then handed back to the first screen with
 * receiveResult, since Robolectric does not deliver that result on its own. Backend state lives in
 * the shared backend: setDeviceAccounts chooses which accounts the device reports, and orders
 * placed through rentedOrder are ended after each test so their accounts are free again.
 */
package com.quamedex.modulelogin

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.util.ByteCipher
import com.quamedex.module.fastlogin.R
import com.quamedex.module.fastlogin.ui.QuickStartRepairDialog
import com.quamedex.module.fastlogin.ui.WXQuickLoginTipDialog
import com.quamedex.modulecommonex.fast.FastLoginRouterProvider
import com.quamedex.modulecommonex.vo.fastlogin.QQAutoLoginVO
import com.quamedex.modulelogin.LoginTestKit.await
import com.quamedex.modulelogin.LoginTestKit.awaitToast
import com.quamedex.modulelogin.LoginTestKit.backend
import com.quamedex.modulelogin.LoginTestKit.click
import com.quamedex.modulelogin.LoginTestKit.gameStarted
import com.quamedex.modulelogin.LoginTestKit.installGame
import com.quamedex.modulelogin.LoginTestKit.launch
import com.quamedex.modulelogin.LoginTestKit.nextStarted
import com.quamedex.modulelogin.LoginTestKit.type
import com.quamedex.modulelogin.ui.AuthBindPhoneActivity
import com.quamedex.modulelogin.ui.PasswordLoginActivity
import com.quamedex.modulelogin.ui.PhoneQuickLoginActivity
import com.quamedex.modulelogin.ui.SafeCheckLoginActivity
import com.quamedex.modulepay.PayTestKit
import com.quamedex.moduleorder.ui.OrderDetailActivity
import com.quamedex.moduleorder.R as OrderR
import com.quamedex.moduleuser.UserTestKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robo.AppTestRunner
import java.time.Duration

/** QQ log-in with the safety check, binding a phone after it and starting a rented game. */
@RunWith(AppTestRunner::class)
class FastLoginJobsTest {
    /**
     * Ids of the orders placed by rentedOrder, each ended in end().
     */
    private val orders = mutableListOf<String>()

    @Before
    fun start() {
        // The bare reference reads LoginTestKit.backend, so the backend exists before userCache is
        // cleared.
        backend
        userCache.clearAll()
    }

    @After
    fun end() {
        // Restores the device accounts that the tests change: a phone, a QQ openid and a WeChat
        // openid.
        backend.setDeviceAccounts("13800000001", "qq-device-openid", "wx-openid-10002")
        orders.forEach { backend.endOrder(it) }
    }

    /** This device's QQ belongs to user 10001, who has a phone: the safety SMS check comes first. */
    @Test
    fun qqLogInPassesTheSafetySmsCheck() {
        // The device reports only a QQ account, one that belongs to user 10001.
        backend.setDeviceAccounts(null, "qq-openid-10001", null)
        // Turns on the safety check for QQ log-in, so the log-in goes through
        // SafeCheckLoginActivity.
        appCache.put("app_qqloginsafeswitch", true)
        val screen = Robolectric.buildActivity(PasswordLoginActivity::class.java).setup().get()
        screen.binding.cbAgreement.isChecked = true
        click(screen.binding.socialQqLogin)
        val request = nextStarted()
        // The safety-check request carries the phone of the account that the QQ openid belongs to.
        assertEquals("13800000001", request.getStringExtra("phoneNum"))
        val check = launch<SafeCheckLoginActivity>(request).get()
        click(check.binding.btFetchCode)
        await("the SMS code") { backend.lastSmsCode("13800000001") != null }
        // Only the code the backend sent is typed; the test then waits for the check screen to
        // finish on its own.
        type(check.binding.etSMSCode, backend.lastSmsCode("13800000001"))
        await("the check") { check.isFinishing }
        // The check's result code goes back to the log-in screen, which then completes the log-in
        // into userCache.
        shadowOf(screen).receiveResult(request, shadowOf(check).resultCode, null)
        await("the log-in") { userCache.string("user_id") == "10001" }
    }

    /** A QQ sign-up has no phone, so the bind-phone screen comes before the log-in is kept. */
    @Test
    fun qqSignUpBindsAPhone() {
        // nanoTime makes a fresh openid on each run, so the backend sees an unknown QQ account and
        // signs it up.
        backend.setDeviceAccounts(null, "qq-user-" + System.nanoTime(), null)
        val screen = Robolectric.buildActivity(PhoneQuickLoginActivity::class.java).setup().get()
        screen.binding.cbAgreement.isChecked = true
        click(screen.binding.socialQqLogin)
        val request = nextStarted()
        val bind = launch<AuthBindPhoneActivity>(request).get()
        val phone = UserTestKit.newPhone()
        bind.binding.etPhone.setText(phone)
        click(bind.binding.tvGetCode)
        awaitToast("验证码已发送")
        // Binding before the code is typed is refused with a toast, which checks the empty-code
        // rule before the real bind.
        click(bind.binding.btnBind)
        awaitToast("请填写验证码")
        bind.binding.etCode.setText(backend.lastSmsCode(phone))
        click(bind.binding.btnBind)
        await("the binding") { bind.isFinishing }
        shadowOf(screen).receiveResult(request, shadowOf(bind).resultCode, null)
        await("the log-in") { userCache.string("user_token").isNotEmpty() }
        // The bound phone is read back from the backend's user index, not from the app.
        val user = PayTestKit.post("Appv2/User/index", "token" to userCache.string("user_token"))["data"].asJsonObject
        assertEquals(phone, user["jkx_userphone"].asString)
    }

    /** 开始游戏 on the detail of a QQ-zone quick-start order starts the game with the account and its password, encrypted. */
    @Test
    fun qqAutoLogInStartsTheRentedGame() {
        // An order for account 2001, placed by another user, so this device holds no log-in of its
        // own.
        val order = rentedOrder("2001")
        installGame("com.game.g2")
        val detail = launch<OrderDetailActivity>(Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity::class.java).putExtra("id", order)).get()
        assertEquals("订单详情", detail.binding.titleBar.titleView.text.toString())
        val start = detail.findViewById<TextView>(OrderR.id.tv_startGame)
        await("the start button") { start.isShown } // shown once the order's game is fetched and the device check passed
        click(start)
        val game = gameStarted("com.game.g2")
        assertEquals("com.game.g2", game.component!!.packageName)
        assertEquals("qq2001", game.getStringExtra("qq"))
        // The password extra is encrypted with ByteCipher; decrypting it with the key passed here
        // gives back the account's password.
        assertEquals("pw2001", ByteCipher.decrypt(game.getStringExtra("encrypt"), "RC4_KEY_PLACEHOLDER"))
    }

    /** "start game" of a WeChat-zone order queues the WeChat log-in and starts the game with its token. */
    @Test
    fun weChatQuickLogInStartsTheRentedGame() {
        val order = rentedOrder("2002")
        installGame("com.game.g2")
        // A bare FragmentActivity hosts the dialog, which the service shows on its fragment
        // manager.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FastLoginRouterProvider.getFastLoginRouterService()!!.showWxAutoLogin(host.supportFragmentManager, order, "com.game.g2")
        click(shown<WXQuickLoginTipDialog>(host).requireView().findViewById(R.id.btn_go))
        val game = nextStarted()
        assertEquals("com.game.g2", game.component!!.packageName)
        // The game is started with the order id and a non-empty token.
        assertEquals(order, game.getStringExtra("order_id"))
        assertTrue(game.getStringExtra("wx_token")!!.isNotEmpty())
    }

    /** The repair polls the queue until it is done; starting without the game's parameters is refused. */
    @Test
    fun quickStartRepairPollsUntilRepaired() {
        val order = rentedOrder("2001")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FastLoginRouterProvider.getFastLoginRouterService()!!.showQuickRepair(host.supportFragmentManager, QQAutoLoginVO().apply { orderid = order })
        val view = shown<QuickStartRepairDialog>(host).requireView()
        // Extra looper time is added inside the condition so the dialog's polling keeps running
        // until its title reports success.
        await("the repair") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            view.findViewById<TextView>(R.id.tv_title).text.toString() == "修复成功"
        }
        click(view.findViewById(R.id.tv_launch_game))
        // This QQAutoLoginVO carries only the order id, so launching after the repair is refused
        // with this toast.
        awaitToast("启动失败，修复游戏参数错误")
    }

    /** An order of a new user for the account, placed and paid from another client; its id. */
    private fun rentedOrder(account: String): String {
        // Each call makes a new verified user with a pay password, so the order does not depend on
        // any log-in in the app.
        val token = UserTestKit.verifiedUserWithPayPassword()
        val recharge = PayTestKit.post("Appv2/Pay/pay", "token" to token, "money" to 50, "type" to 3)["data"].asJsonObject
        // The recharge of 50 is marked paid on the backend, so the balance covers the 2-hour order
        // paid with password 123456.
        assertTrue(backend.markPaid(recharge["trade_no"].asString))
        val answer = PayTestKit.post("Appv2/Rent/rentOrderAdd", "token" to token, "actId" to account, "rentHours" to 2, "password" to "123456")
        // On failure the whole answer is printed as the message.
        assertEquals(answer.toString(), 1, answer["status"].asInt)
        return answer["data"].asJsonObject["orderId"].asString.also { orders += it }
    }

    /**
     * Waits for the first dialog of type D to have a view; unlike awaitDialog in HomeJobsTest, it
     * dismisses nothing else.
     */
    private inline fun <reified D : DialogFragment> shown(host: FragmentActivity): D {
        var dialog: D? = null
        await("the dialog ${D::class.java.simpleName}") {
            dialog = host.supportFragmentManager.fragments.filterIsInstance<D>().firstOrNull()
            dialog?.view != null
        }
        return dialog!!
    }
}
