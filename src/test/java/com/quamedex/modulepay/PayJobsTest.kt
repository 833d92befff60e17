/*
 * Each test drives one payment job through modulepay's real screens under Robolectric, with
 * PayTestKit.backend answering the app's requests. logIn sets the user, openRecharge returns the
 * recharge page's controller, and tile picks a preset amount. backend.markPaid then marks a trade
 * number paid, and the page is resumed or left to poll so it can see the change. Robolectric does
 * not actually run started activities, so each test takes the intent with nextStarted or shadowOf,
 * launches the activity itself and hands results back with receiveResult.
 */
package com.quamedex.modulepay

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.quamedex.libbase.cache.userCache
import com.quamedex.modulecommonex.pay.PayRouterLocator
import com.quamedex.modulepay.PayTestKit.await
import com.quamedex.modulepay.PayTestKit.awaitToast
import com.quamedex.modulepay.PayTestKit.backend
import com.quamedex.modulepay.PayTestKit.click
import com.quamedex.modulepay.PayTestKit.launch
import com.quamedex.modulepay.PayTestKit.logIn
import com.quamedex.modulepay.PayTestKit.nextStarted
import com.quamedex.modulepay.PayTestKit.openRecharge
import com.quamedex.modulepay.PayTestKit.payPage
import com.quamedex.modulepay.PayTestKit.settle
import com.quamedex.modulepay.PayTestKit.tile
import com.quamedex.modulepay.ui.activity.LivenessActivity
import com.quamedex.modulepay.ui.activity.RechargeStateActivity
import com.quamedex.modulepay.ui.activity.WxQrCodeActivity
import com.quamedex.modulepay.ui.dialog.RechargeDialog
import com.quamedex.modulepay.ui.dialog.RechargeRPDialog
import com.quamedex.modulepay.ui.dialog.RechargeSuccessDialog
import com.unionpay.uppay.PayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robo.AppTestRunner

/** One test a job of modulepay through the app's own screens and the backend replacement. */
@RunWith(AppTestRunner::class)
class PayJobsTest {

    /**
     * The cast assumes the recharge page is a FragmentActivity; the check only asks whether a
     * RechargeSuccessDialog is attached.
     */
    private fun successDialogShown(page: Activity) =
        (page as FragmentActivity).supportFragmentManager.fragments.any { it is RechargeSuccessDialog }

    @Test
    fun j51_rechargeAPresetAmountByUnionPay_creditedOnlyOncePaid() {
        logIn("13800000001")
        val controller = openRecharge()
        val page = controller.get()
        click(tile(page, 2)) // ¥100
        click(page.binding.llUppay)
        click(page.binding.tvRecharge)

        // The UnionPay stand-in's page answers "cancel": the page says so and, back on it, the order is unpaid
        val unionPay = payPage(controller)
        // The pay page receives the trade number prefixed with "tn"; j54 removes the same prefix
        // to get back the trade number it marks paid.
        assertEquals("tn" + page.viewModel.tradeNoData.value, unionPay.getStringExtra("tn"))
        awaitToast("支付取消")
        settle()
        // The cancel alone shows no success dialog, because the backend still has the order as
        // unpaid.
        assertFalse(successDialogShown(page))

        // Once paid, coming back to the page finds it paid: the success dialog, then the result page
        assertTrue(backend.markPaid(page.viewModel.tradeNoData.value!!))
        // Pausing then resuming makes the page ask the server about the order again, which is how
        // it sees the payment made behind its back.
        controller.pause().resume()
        await("the success dialog") { successDialogShown(page) }
        val result = nextStarted(RechargeStateActivity::class.java)
        assertTrue(result.getBooleanExtra("success", false))
        // Showing the result page with success=true also finishes the recharge page.
        assertTrue(page.isFinishing)
    }

    @Test
    fun j52_payByScanningTheWeChatQrCode_pageClosesWhenPaid() {
        logIn("13800000001")
        val page = openRecharge().get()
        click(tile(page, 1)) // ¥50
        click(page.binding.rbPayWeixin)
        click(page.binding.tvRecharge)

        // Choosing WeChat opens the QR code page instead of a pay SDK page.
        val qr = launch<WxQrCodeActivity>(nextStarted(WxQrCodeActivity::class.java)).get()
        assertEquals("微信安全支付", qr.binding.titleBar.titleView.text.toString())
        click(qr.binding.btnOkjt) // the code is not drawn on a host without a screen
        awaitToast("保存失败,请使用系统截图")

        // Two seconds of polling while unpaid must leave the page open; only after markPaid does a
        // later poll close it.
        settle(2000) // it polls while unpaid
        assertFalse(qr.isFinishing)
        assertTrue(backend.markPaid(page.viewModel.tradeNoData.value!!))
        await("the QR page to close") { qr.isFinishing }
        awaitToast("支付成功")
    }

    @Test
    fun j53_theResultPageHandsOutTheRechargeRedPacket() {
        logIn("13800000001")
        val controller = openRecharge()
        val page = controller.get()
        click(tile(page, 3)) // ¥200: the 200 rule gives 25 yuan in two kinds of packets
        click(page.binding.llUppay)
        click(page.binding.tvRecharge)
        payPage(controller)
        backend.markPaid(page.viewModel.tradeNoData.value!!)
        // The resume finds the order paid and starts the result page, which the test then launches
        // itself.
        controller.pause().resume()

        val state = launch<RechargeStateActivity>(nextStarted(RechargeStateActivity::class.java)).get()
        assertEquals("支付成功", state.binding.tvState.text.toString())
        var dialog: RechargeRPDialog? = null
        await("the red packet dialog") {
            dialog = state.supportFragmentManager.fragments.filterIsInstance<RechargeRPDialog>().firstOrNull()
            dialog?.view != null
        }
        val packets = dialog!!.requireView()
        assertEquals("恭喜您获得25元红包", packets.findViewById<TextView>(R.id.tv_count).text.toString())
        // Two list rows match the two kinds of packet making up the 25 yuan.
        assertEquals(2, packets.findViewById<RecyclerView>(R.id.rv_list).adapter!!.itemCount)
        // claimed once: asking again for the same recharge gets nothing
        assertEquals(0, PayTestKit.post("Appv2/RechargeHb/gainRechargeHb", "token" to userCache.string("user_token"),
            "money" to 200.0)["status"].asInt)
    }

    @Test
    fun j54_theOrderTimeRechargeDialogPaysTheShortfall() {
        logIn("13800000001")
        // A bare FragmentActivity hosts the dialog, so the dialog is tested without the order page
        // that would normally open it.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PayRouterLocator.service!!.showRechargeDialog(host.supportFragmentManager, "本单还需支付<b>30</b>元", "", "30", "1001",
            null, 2, 1, 2, 3, 0, 0, false)
        var dialog: RechargeDialog? = null
        await("the recharge dialog") {
            dialog = host.supportFragmentManager.fragments.filterIsInstance<RechargeDialog>().firstOrNull()
            dialog?.view != null
        }
        val shown = dialog!!.requireView()
        // The <b> markup does not appear in the shown text, so the description is rendered as
        // HTML.
        assertEquals("本单还需支付30元", shown.findViewById<TextView>(R.id.tv_recharge_desc).text.toString())
        click(shown.findViewById(R.id.ll_uppay))
        click(shown.findViewById(R.id.tv_recharge))

        // The dialog starts the UnionPay page for a result on its host activity, so that is where
        // the intent is found.
        await("the UnionPay page") { shadowOf(host).peekNextStartedActivityForResult() != null }
        val tn = shadowOf(host).nextStartedActivityForResult.intent.getStringExtra("tn")!!
        assertTrue(backend.markPaid(tn.removePrefix("tn")))
    }

    @Test
    fun j55_aLargeRechargeAsksForTheFaceCheckFirst() {
        logIn("13800000001")
        // With the switch at 500, the ¥500 tile below is enough to trigger the face check.
        userCache.put("pay_large_switch", 500.0) // as the home page stores the server's switch
        // The camera permission is granted first, so the face check page can open without asking
        // for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val controller = openRecharge()
        val page = controller.get()
        click(tile(page, 4)) // ¥500
        click(page.binding.llUppay)

        // The face SDK stand-in never sees a face: the check fails, the caller gets no OK and pays nothing
        click(page.binding.tvRecharge)
        await("the face check page") { shadowOf(page).peekNextStartedActivityForResult() != null }
        // Taking the request consumes it, so the peek after the failure sees only what was started
        // since.
        var request = shadowOf(page).nextStartedActivityForResult
        assertEquals(LivenessActivity::class.java.name, request.intent.component!!.className)
        val failed = launch<LivenessActivity>(request.intent).get()
        click(failed.window.decorView.findViewWithText("开始认证"))
        awaitToast("验证失败，请稍后再试！")
        assertTrue(failed.isFinishing)
        // The failure's result is passed back by hand; after it nothing new is started, so no
        // payment begins.
        shadowOf(page).receiveResult(request.intent, shadowOf(failed).resultCode, shadowOf(failed).resultIntent)
        assertEquals(null, shadowOf(page).peekNextStartedActivityForResult())

        // A face that passes goes to the server's check, and the caller then pays
        click(page.binding.tvRecharge)
        await("the face check page") { shadowOf(page).peekNextStartedActivityForResult() != null }
        request = shadowOf(page).nextStartedActivityForResult
        val passed = launch<LivenessActivity>(request.intent).get()
        assertEquals("已认证用户：张三", passed.window.decorView.findViewWithText("已认证用户：张三").text)
        // This calls the check's callback directly with a pass and an image string, in place of a
        // real camera session.
        passed.onLivenessCheckStatus(true, "aW1hZ2U=")
        // The page finishes only once the server's check has answered, and then it returns
        // RESULT_OK.
        await("the server's face check") { passed.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(passed).resultCode)
        shadowOf(page).receiveResult(request.intent, shadowOf(passed).resultCode, shadowOf(passed).resultIntent)
        await("the pay page") { shadowOf(page).peekNextStartedActivityForResult() != null }
        // Only after the OK result does the page start the UnionPay PayActivity for a result.
        assertEquals(PayActivity::class.java.name, shadowOf(page).nextStartedActivityForResult.intent.component!!.className)
    }

    /**
     * first() throws when no view holds the text, which fails the test at the lookup itself.
     */
    private fun View.findViewWithText(text: String): TextView {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.first() as TextView
    }
}
