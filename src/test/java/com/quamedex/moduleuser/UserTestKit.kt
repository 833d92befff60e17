package com.quamedex.moduleuser

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.util.ByteCipher
import com.quamedex.moduleuser.check.SyncUserInfoUtils
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Helpers for the moduleuser tests: users made and logged in through the backend's log-in paths,
 * with the user cache set as LoginVM sets it and the user info synced as the app does after
 * log-in; screens opened through their routes.
 */
object UserTestKit {
    val backend: Backend get() = Backend.shared()
    private val http = OkHttpClient()
    private var seq = 0

    /** The ID number of the last verifiedUserWithPayPassword. */
    var lastIdCard = ""
        private set

    /** A form POST to the backend; the answer's envelope. */
    fun post(path: String, vararg fields: Pair<String, Any>): JsonObject {
        val body = FormBody.Builder().apply { fields.forEach { add(it.first, it.second.toString()) } }.build()
        http.newCall(Request.Builder().url(backend.baseUrl() + path).post(body).build()).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject
        }
    }

    fun token(): String = userCache.string("user_token")

    /** The RC4 `value` the app sends with SMS requests. */
    fun phoneValue(phone: String, key: String = "RC4_KEY_PLACEHOLDER"): String =
        ByteCipher.encryptToHex("{\"phone\":\"$phone\",\"timestamp\":${System.currentTimeMillis() / 1000}}", key)

    /** A new phone number for this run. */
    fun newPhone(): String = "139" + String.format("%08d", (System.nanoTime() / 1000 + seq++) % 100_000_000)

    /** Signs a new user up by SMS code (as the SMS log-in screen does) and stores the log-in. */
    fun logInNewUser(phone: String = newPhone()): String {
        post("Appv2/Login/sendSmsCodeReg", "value" to phoneValue(phone))
        return stored(post("Appv2/Login/loginReg", "phone" to phone, "code" to backend.lastSmsCode(phone)))
    }

    /** Logs a seed user in by password. */
    fun logIn(phone: String = "13800000001", password: String = "abc123456"): String =
        stored(post("Appv2/Login/loginNew", "username" to phone, "password" to password))

    private fun stored(answer: JsonObject): String {
        val data = answer["data"].asJsonObject
        userCache.put("user_login_state", true)
            .put("user_id", data["id"].asString)
            .put("user_token", data["token"].asString)
        runBlocking { SyncUserInfoUtils.syncUserInfoSuspend() }
        return data["token"].asString
    }

    /** A verified user with a payment password (ID number made with a valid check digit): an adult, or a minor born in a later year. */
    fun verifiedUserWithPayPassword(payPassword: String = "123456", name: String = "王五", born: Int = 1990): String {
        val token = logInNewUser()
        val n = System.nanoTime() / 1000 + seq++ // born 03-10..28 of that year (a real date)
        val body = "110101${born}0" + "3${10 + n % 19}" + String.format("%03d", n / 19 % 1000)
        val w = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        val sum = body.indices.sumOf { (body[it] - '0') * w[it] }
        val id = body + "10X98765432"[sum % 11]
        lastIdCard = id
        post("Appv2/User/identityAuth", "token" to token, "IDName" to name, "IDCardNo" to id, "checkAge" to 0)
        post("Appv2/User/setPayPass", "token" to token, "payPass" to payPassword, "rePayPass" to payPassword)
        runBlocking { SyncUserInfoUtils.syncUserInfoSuspend() }
        return token
    }

    /** The user index as the backend answers it now. */
    fun index(): JsonObject = post("Appv2/User/index", "token" to token())["data"].asJsonObject

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun await(what: String, seconds: Long = 15, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            assertTrue("timed out waiting for $what (last toast: ${com.quamedex.modulelogin.LoginTestKit.lastToast()})", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(20)
        }
    }

    fun awaitToast(text: String) = await("toast \"$text\"") { com.quamedex.modulelogin.LoginTestKit.lastToast() == text }

    /** The next activity the app started. */
    fun nextStarted(): Intent {
        var intent: Intent? = null
        await("an activity start") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /** Opens a route as the app does and starts the activity it asked for. */
    fun <A : Activity> open(route: String, build: (com.alibaba.android.arouter.facade.Postcard) -> Unit = {}): A {
        ARouter.getInstance().build(route).also(build).navigation()
        return start(nextStarted())
    }

    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> start(intent: Intent): A {
        val cls = Class.forName(intent.component!!.className) as Class<A>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    fun click(view: View) {
        assertTrue(view.performClick())
        idle()
    }

    fun type(view: EditText, text: String) {
        view.setText(text)
        idle()
    }

    fun text(view: TextView) = view.text.toString()
}
