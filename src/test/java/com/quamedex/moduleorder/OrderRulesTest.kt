/*
 * These tests check the server's order rules through the rentOrderAdd and renewal endpoints, and
 * the order screens' own checks before anything is sent. Each test creates fresh users with
 * newUser, whose tokens OrderTestKit keeps so that the @After hook can end their running orders.
 * The add helper fills in the token and the fixed payment password, so each call names only the
 * fields the rule under test depends on. Balances are read back from the server after each order
 * to confirm what was taken or refunded.
 */
package com.quamedex.moduleorder

import com.quamedex.modulecommonex.order.OrderRouterLocator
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
import com.quamedex.moduleorder.OrderTestKit.startIn
import com.quamedex.moduleorder.OrderTestKit.text
import com.quamedex.moduleorder.ui.ReletOrderActivity
import com.quamedex.modulepay.PayTestKit.nextStarted
import com.quamedex.modulepay.PayTestKit.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import robo.AppTestRunner

/** The rules orders rest on: price, booking start, the longest rent, the payment password. */
@RunWith(AppTestRunner::class)
class OrderRulesTest {
    /**
     * This runs after every test, so an account a test left rented is free again before the next
     * test places its orders.
     */
    @After
    fun freeAccounts() = OrderTestKit.endOrders()

    /**
     * Nothing is asserted here; the whole answer is returned so a test can read either the refusal
     * message or the data.
     */
    private fun add(token: String, vararg fields: Pair<String, Any>) =
        post("Appv2/Rent/rentOrderAdd", "token" to token, "password" to "123456", *fields)

    @Test
    fun thePriceIsTheHoursAtTheAccountsPricePlusTheDepositLessTheRedPacket() {
        val token = newUser(100)
        val packet = post("Appv2/Hongbao/getCountUseHongBaoNew", "token" to token, "hao_id" to "1002", "amount" to 15)["data"]
            .asJsonObject["info"].asJsonObject["id"].asString // the newcomer packet: 5 off from 10
        val withPacket = arrayOf("actId" to "1002", "rentHours" to 3, "hongbao" to "1", "hongbao_id" to packet)
        // The server computes 3 x 5 + 10 - 5 = 20 itself, so a declared paymoney of 25 is refused
        // rather than charged.
        assertEquals("订单金额有变化，请重新下单", add(token, *withPacket, "paymoney" to "25.00")["message"].asString)

        val id = add(token, *withPacket, "paymoney" to "20.00")["data"].asJsonObject["orderId"].asString
        assertEquals(80.0, balance(token), 0.001) // 3 x 5 + 10 - 5
        backend.endOrder(id) // the deposit comes back when it ends
        assertEquals(90.0, balance(token), 0.001)
        // The packet was spent by the order above, so the same fields are now refused on the red
        // packet.
        assertEquals("红包不可用，请重新选择", add(token, *withPacket)["message"].asString)
        // This call's status is not asserted; the balance check below confirms it: 90 - (7.5 + 10)
        // = 72.5.
        add(token, "actId" to "1002", "rentHours" to 3, "isTejia" to 1) // its special price: 3 x 2.5 + 10
        assertEquals(72.5, balance(token), 0.001)
        assertEquals("该账号最少租2小时", add(token, "actId" to "3001", "rentHours" to 1)["message"].asString)
    }

    @Test
    fun aBookingNeedsAStartTime() {
        val token = newUser()
        // orderType 2 opens the page as a booking, so submitting it first asks for a start time.
        val page = placeOrderPage("2002", orderType = 2)
        click(page.findViewById(R.id.tv_add))
        awaitToast("请先选择预约开始时间")

        val booking = arrayOf("actId" to "2002", "rentHours" to 2, "rentWay" to 2)
        assertEquals("请选择预约开始时间", add(token, *booking)["message"].asString)
        // A start one hour in the past is refused, while startIn(2) below is inside the three-day
        // window and accepted.
        assertEquals("请选择3天内的预约开始时间", add(token, *booking, "apntTimeStart" to startIn(-1))["message"].asString)
        assertEquals(1, add(token, *booking, "apntTimeStart" to startIn(2))["status"].asInt)
    }

    @Test
    fun aRenewalBeyondTheLongestRentIsRefused() {
        val token = newUser()
        val id = order(token, "2001", 23)
        OrderRouterLocator.getOrderRouterService()!!.toReletOrderPage(id)
        // The router only starts the activity, so its intent is taken and the page is built by
        // hand; settle lets it load the order.
        val page = launch<ReletOrderActivity>(nextStarted(ReletOrderActivity::class.java)).get()
        settle()
        // After 23 hours rented the counter starts at 1 and pressing add cannot raise it.
        assertEquals("1", text(page.binding.timeNumText))
        click(page.binding.addText)
        awaitToast("已经是最大租赁时长")
        val answer = post("Appv2/Rent/rentOrderReletDo", "token" to token, "orderId" to id, "rentHours" to 2)
        assertEquals("超出账号允许的最大租赁时长", answer["message"].asString)

        // up to the longest rent a renewal is taken: 22 hours of 1001 renew by 2
        OrderRouterLocator.getOrderRouterService()!!.toReletOrderPage(order(newUser(), "1001", 22))
        val upTo = launch<ReletOrderActivity>(nextStarted(ReletOrderActivity::class.java)).get()
        settle()
        click(upTo.binding.addText)
        assertEquals("2", text(upTo.binding.timeNumText))
    }

    @Test
    fun aWrongPaymentPasswordIsRefused() {
        val token = newUser(100)
        // The default orderType 1 opens a plain order, which goes straight to the payment password
        // dialog.
        val page = placeOrderPage("3001")
        click(page.binding.submitOrderText)
        payWith(page, "654321")
        dialog(page, "支付密码不正确")
        // After the refusal the 100 recharged is untouched and the user has no orders.
        assertEquals(100.0, balance(token), 0.001)
        assertEquals(0, post("Appv2/User/rentOrder", "token" to token)["data"].asJsonArray.size())
    }
}
