/*
 * Checks the recharge page's amount rules and the routing of WeChat pay results, through
 * Robolectric against the backend replacement. The first two tests log a seed user in with logIn
 * and open the page with openRecharge, which waits for the six preset tiles and the pay channels.
 * They then type amounts and click, letting the main looper run with settle or awaitToast before
 * each check. The last test needs no login: it builds WXPayEntryActivity directly and feeds it
 * PayResp codes.
 */
package com.quamedex.modulepay

import com.quamedex.libbase.cache.userCache
import com.quamedex.modulepay.PayTestKit.awaitToast
import com.quamedex.modulepay.PayTestKit.backend
import com.quamedex.modulepay.PayTestKit.click
import com.quamedex.modulepay.PayTestKit.launch
import com.quamedex.modulepay.PayTestKit.logIn
import com.quamedex.modulepay.PayTestKit.nextStarted
import com.quamedex.modulepay.PayTestKit.openRecharge
import com.quamedex.modulepay.PayTestKit.payPage
import com.quamedex.modulepay.PayTestKit.post
import com.quamedex.modulepay.PayTestKit.settle
import com.quamedex.modulepay.ui.activity.RechargeStateActivity
import com.quamedex.modulepay.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import robo.AppTestRunner

/** The amount rules of recharging and the outcomes of a payment. */
@RunWith(AppTestRunner::class)
class PayRulesTest {

    @Test
    fun aTypedAmountBelowTheLeastIsRefused_aboveItIsWhatIsPaid() {
        logIn("13800000001")
        val controller = openRecharge()
        val page = controller.get()
        page.binding.etMoneyToRecharge.setText("5")
        // An amount of 5 is under the 10.0 minimum. settle(300) runs the looper for at least 300
        // ms of real time, so the page's reaction to the typed text can appear.
        settle(300)
        assertEquals("最低充值金额10.0元", page.binding.tvWarn.text.toString())
        assertFalse(page.binding.tvRecharge.isEnabled)
        // After the channels reload, the button must stay disabled for the refused amount.
        controller.pause().resume() // away from the app and back: the channels load again
        settle()
        assertFalse(page.binding.tvRecharge.isEnabled)

        page.binding.etMoneyToRecharge.setText("150")
        settle(300)
        assertTrue(page.binding.tvRecharge.isEnabled)
        click(page.binding.llUppay)
        click(page.binding.tvRecharge)
        // The stored recharge_money of 150.0 shows that the typed amount is what goes to the
        // UnionPay page, not a preset tile.
        payPage(controller)
        assertEquals(150.0, userCache.double("recharge_money"), 0.0)
    }

    @Test
    fun aMinorIsHeldToTheSingleAndMonthlyRechargeLimits() {
        // The token is kept so that orders can be placed as another client would.
        val token = logIn("13800000002") // 李小明, under 18
        val controller = openRecharge()
        val page = controller.get()
        assertEquals("单次充值不得超过50.0元，本月剩余充值额度200.0元", page.binding.tvLimitTip.text.toString())
        page.binding.etMoneyToRecharge.setText("60")
        click(page.binding.llUppay)
        click(page.binding.tvRecharge)
        awaitToast("本单需充值60.0元您的单次充值金额限制为50.0元，不可充值")

        // Three paid orders of 50 use 150 of the 200 monthly quota, which leaves 50.0.
        repeat(3) { // 150 paid this month, on another device
            val order = post("Appv2/Pay/pay", "token" to token, "money" to 50, "type" to 3)["data"].asJsonObject
            assertTrue(backend.markPaid(order["trade_no"].asString))
        }
        controller.pause().resume()
        settle()
        // 50.5 is over both the 50.0 single limit and the 50.0 that remains this month, and the
        // test expects the monthly message.
        page.binding.etMoneyToRecharge.setText("50.5")
        click(page.binding.tvRecharge)
        awaitToast("您本月剩余可充值额度为50.0元，请降低您的充值金额")
        // peek leaves the start in place. openRecharge drained earlier for-result starts, so null
        // means this refusal opened no pay page.
        assertNull(shadowOf(page).peekNextStartedActivityForResult())
    }

    @Test
    fun weChatPayResultsLeadToTheResultPage() {
        val paid = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        // errCode 0 must start the result page with success true and finish the entry activity.
        paid.onResp(PayResp().apply { errCode = 0 })
        val success = nextStarted(RechargeStateActivity::class.java)
        assertTrue(success.getBooleanExtra("success", false))
        assertTrue(paid.isFinishing)

        val cancelled = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        // errCode -2 must lead to a result page whose state text is the cancel text.
        cancelled.onResp(PayResp().apply { errCode = -2 })
        val state = launch<RechargeStateActivity>(nextStarted(RechargeStateActivity::class.java)).get()
        assertEquals("支付取消", state.binding.tvState.text.toString())
    }
}
