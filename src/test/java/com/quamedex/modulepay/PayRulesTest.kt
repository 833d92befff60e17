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
    fun weChatPayResultsLeadToTheResultPage() {
        val paid = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        paid.onResp(PayResp().apply { errCode = 0 })
        val success = nextStarted(RechargeStateActivity::class.java)
        assertTrue(success.getBooleanExtra("success", false))
        assertTrue(paid.isFinishing)

        val cancelled = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        cancelled.onResp(PayResp().apply { errCode = -2 })
        val state = launch<RechargeStateActivity>(nextStarted(RechargeStateActivity::class.java)).get()
        assertEquals("支付取消", state.binding.tvState.text.toString())
    }
}
