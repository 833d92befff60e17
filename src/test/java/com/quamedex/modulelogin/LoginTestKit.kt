package com.quamedex.modulelogin

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.widget.PasswordView
import com.quamedex.modulelogin.ui.LoginVM
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Log-in and screen helpers for tests: logInSeedUser logs a seed user in through the app's LoginVM. */
object LoginTestKit {
    val backend: Backend get() = Backend.shared()

    /**
     * Logs the phone's user in as the SMS-code screen does (LoginVM.sendSmsCode, then doPhoneLogin
     * with the code the backend sent), so the user cache holds what the app stores; returns the token.
     */
    fun logInSeedUser(phone: String = "13800000001"): String {
        val vm = LoginVM()
        vm.sendSmsCode(phone)
        await("the SMS code") { backend.lastSmsCode(phone) != null }
        vm.doPhoneLogin(phone, backend.lastSmsCode(phone), 0)
        await("the log-in") { userCache.string("user_token").isNotEmpty() }
        return userCache.string("user_token")
    }

    /** Runs the main looper (and lets background calls finish) until the condition holds. */
    fun await(what: String, seconds: Long = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            assertTrue("timed out waiting for $what (last toast: ${lastToast()})", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The next activity the app started. */
    fun nextStarted(): Intent {
        var intent: Intent? = null
        await("an activity start") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> launch(intent: Intent): ActivityController<A> {
        val cls = Class.forName(intent.component!!.className) as Class<A>
        return Robolectric.buildActivity(cls, intent).setup()
    }

    fun lastToast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        return toastText(toast) ?: ShadowToast.getTextOfLatestToast()
    }

    /** The texts of the app's (custom view) toasts shown in this test, for a toast that a later one may replace at once. */
    fun shownToasts(): List<String?> = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.map(::toastText)

    private fun toastText(toast: Toast): String? =
        toast.view?.let { ((it as? TextView) ?: it.findViewById<TextView>(android.R.id.message))?.text?.toString() }

    fun awaitToast(text: String) = await("toast \"$text\"") { lastToast() == text }

    /** Lays the list out on a phone-wide window (a test's window has no size), so that its rows exist. */
    fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
    }

    /** Lays the list out and clicks its row at position, or the row's view childId. */
    fun clickRow(list: RecyclerView, position: Int, childId: Int = 0) {
        layOut(list)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (childId == 0) row else row.findViewById<View>(childId)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun click(view: View) {
        assertTrue(view.performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The game app installed on the device, with its launcher activity. */
    fun installGame(pkg: String) {
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val main = ComponentName(pkg, "$pkg.Main")
        packages.addActivityIfNotPresent(main)
        packages.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** The next start of the game app; other starts are passed over. */
    fun gameStarted(pkg: String): Intent {
        var intent: Intent? = null
        await("the game $pkg") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.packageName == pkg }?.also { intent = it } != null }
        return intent!!
    }

    /** Types digits into a PasswordView (the SMS-code boxes) as the soft keyboard does. */
    fun type(view: PasswordView, digits: String) {
        digits.forEach {
            val code = KeyEvent.KEYCODE_0 + (it - '0')
            view.onKeyDown(code, KeyEvent(KeyEvent.ACTION_DOWN, code))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
