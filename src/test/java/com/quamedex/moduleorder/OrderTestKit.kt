package com.quamedex.moduleorder

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.quamedex.moduleorder.ui.PayPasswordDialog
import com.quamedex.moduleorder.ui.PlaceOrderActivity
import com.quamedex.modulepay.PayTestKit
import com.quamedex.moduleuser.UserTestKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** Users, orders and screens of the moduleorder tests. Each test takes new users, so that balances and red packets are its own. */
object OrderTestKit {
    val backend get() = PayTestKit.backend
    private val tokens = mutableListOf<String>()

    fun post(path: String, vararg fields: Pair<String, Any>): JsonObject = PayTestKit.post(path, *fields)

    /** A new verified user (an adult unless born later) with payment password 123456, logged in as the app stores it, with `money` recharged and paid. */
    fun newUser(money: Int = 100, born: Int = 1990): String {
        val token = UserTestKit.verifiedUserWithPayPassword(born = born)
        tokens += token
        if (money > 0) {
            val recharge = post("Appv2/Pay/pay", "token" to token, "money" to money, "type" to 3)["data"].asJsonObject
            assertTrue(backend.markPaid(recharge["trade_no"].asString))
        }
        return token
    }

    fun balance(token: String) = post("Appv2/User/index", "token" to token)["data"].asJsonObject["jkx_usermoney"].asString.toDouble()

    /** An order of the user placed from another client; its id. */
    fun order(token: String, account: String, hours: Int = 2, vararg more: Pair<String, Any>): String {
        val answer = post("Appv2/Rent/rentOrderAdd", "token" to token, "actId" to account, "rentHours" to hours, "password" to "123456", *more)
        assertEquals(answer.toString(), 1, answer["status"].asInt)
        return answer["data"].asJsonObject["orderId"].asString
    }

    /** A booking start `hours` from now, as the time wheel gives it. */
    fun startIn(hours: Long): String =
        LocalDateTime.now(ZoneId.of("Asia/Shanghai")).plusHours(hours).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

    /** Ends the running orders of this test's users, so that their accounts are free for the next test. */
    fun endOrders() {
        for (token in tokens) post("Appv2/User/rentOrder", "token" to token, "orderStatus" to "0", "pageSize" to 100)["data"].asJsonArray
            .forEach { backend.endOrder(it.asJsonObject["id"].asString) }
        tokens.clear()
    }

    /** The order page of an account, opened by its route as the account's detail page opens it. */
    fun placeOrderPage(account: String, orderType: Int = 1): PlaceOrderActivity {
        ARouter.getInstance().build("/order/order").withInt("order_type", orderType).withString("goodId", account).navigation()
        val page = PayTestKit.launch<PlaceOrderActivity>(PayTestKit.nextStarted(PlaceOrderActivity::class.java)).get()
        PayTestKit.await("the price") { text(page.binding.payMoneyText).isNotEmpty() }
        return page
    }

    /** Answers the payment password dialog of the page. */
    fun payWith(page: FragmentActivity, password: String) {
        var dialog: PayPasswordDialog? = null
        PayTestKit.await("the payment password dialog") {
            dialog = page.supportFragmentManager.fragments.filterIsInstance<PayPasswordDialog>().firstOrNull()
            dialog?.view != null
        }
        dialog!!.requireView().findViewById<EditText>(R.id.et_pay_psw).setText(password)
        PayTestKit.click(dialog!!.requireView().findViewById(R.id.tv_ok))
    }

    /** Waits for the page's message dialog with this title or text. */
    fun dialog(page: FragmentActivity, text: String): DialogFragment {
        var found: DialogFragment? = null
        PayTestKit.await("the dialog \"$text\"") {
            found = page.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull {
                it.view != null && (it.arguments?.getString("title") == text || it.arguments?.getCharSequence("content")?.toString() == text)
            }
            found != null
        }
        return found!!
    }

    /** Presses the dialog's button with this label. */
    fun press(dialog: DialogFragment, label: String) = PayTestKit.click(find(dialog.requireView(), label)!!)

    fun find(view: View, text: String): View? =
        if (view is TextView && view.text.toString() == text) view else (view as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it, text) }

    fun text(view: TextView) = view.text.toString()
}
