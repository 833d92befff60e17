package com.quamedex.modulepay

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import backend.Backend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quamedex.libbase.cache.userCache
import com.quamedex.modulecommonex.pay.PayRouterLocator
import com.quamedex.modulelogin.LoginTestKit
import com.quamedex.modulepay.ui.activity.RechargeActivity
import com.unionpay.uppay.PayActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Log-in, waiting and screen helpers shared by the modulepay tests. */
object PayTestKit {
    val backend: Backend get() = Backend.shared()

    /** A call to the backend replacement as another client makes it; returns the whole answer. */
    fun post(path: String, vararg fields: Pair<String, Any>): JsonObject {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second.toString()) } }.build()
        val request = Request.Builder().url(backend.baseUrl() + path).post(form).build()
        OkHttpClient().newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** Logs the seed user in through the app's LoginVM (LoginTestKit); returns the token. */
    fun logIn(phone: String): String {
        userCache.put("user_token", "")
        return LoginTestKit.logInSeedUser(phone)
    }

    /**
     * Runs the main looper, its clock 50 ms on every 20 ms of real time for the app's delayed posts,
     * and lets the app's background calls finish, until the condition holds.
     */
    fun await(what: String, seconds: Long = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            assertTrue("timed out waiting for $what (last toast: ${lastToast()})", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Lets the app run on for a while where nothing is to happen. */
    fun settle(millis: Long = 1000) {
        val end = System.currentTimeMillis() + millis
        do { // at least once, however long the app took before
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** Opens the recharge page through its route, as MyBalance and JsBridge do, and waits for its offer. */
    fun openRecharge(howMuch: String = ""): ActivityController<RechargeActivity> {
        PayRouterLocator.service!!.skipRechargePage(howMuch)
        val page = launch<RechargeActivity>(nextStarted(RechargeActivity::class.java))
        // Robolectric keeps every start in its for-result list too; drop the ones made so far
        while (shadowOf(page.get()).nextStartedActivityForResult != null) continue
        await("the recharge offer and the pay channels") { // the WeChat row's text comes with the channels
            page.get().binding.rvRecharge.adapter!!.itemCount == 6 && page.get().binding.tvWxPayContent.text.isNotEmpty()
        }
        return page
    }

    /** The preset amount at this position: 10, 50, 100, 200, 500, 1000. */
    fun tile(page: RechargeActivity, position: Int): View =
        page.binding.rvRecharge.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Waits for the UnionPay stand-in's page the recharge page opened, runs it and hands its answer
     * back to the page as the system does when the user returns; gives the page's request.
     */
    fun payPage(page: ActivityController<out Activity>): Intent {
        await("the UnionPay page") { shadowOf(page.get()).peekNextStartedActivityForResult() != null }
        val request = shadowOf(page.get()).nextStartedActivityForResult.intent
        val unionPay = Robolectric.buildActivity(PayActivity::class.java, request).setup().get()
        page.pause()
        shadowOf(page.get()).receiveResult(request, shadowOf(unionPay).resultCode, shadowOf(unionPay).resultIntent)
        page.resume()
        return request
    }

    /** The next start of this activity by the app (ARouter routes start through the application); other starts are passed over. */
    fun nextStarted(activity: Class<out Activity>): Intent {
        var intent: Intent? = null
        await("a start of ${activity.simpleName}") {
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next?.component?.className == activity.name) intent = next
            intent != null
        }
        return intent!!
    }

    /** Starts the activity that the intent names, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> launch(intent: Intent): ActivityController<A> {
        val cls = Class.forName(intent.component!!.className) as Class<A>
        return Robolectric.buildActivity(cls, intent).setup()
    }

    fun lastToast(): String? = LoginTestKit.lastToast()

    fun awaitToast(text: String) = await("toast \"$text\"") { lastToast() == text }

    fun click(view: View) {
        assertTrue(view.performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }
}
