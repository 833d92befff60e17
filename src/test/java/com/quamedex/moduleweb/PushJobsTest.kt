/*
 * Robolectric tests for the app's push handling. A custom message broadcast as the push SDK sends
 * it must raise a banner whose tap routes to the target page. A vendor notification opened through
 * OpenClickActivity must start the web page. The push alias must be bound on log-in and removed on
 * log-out, and the push must stop and resume. The RouteRecorder rule records each navigation so
 * the tests can read the last call for a route.
 */
package com.quamedex.moduleweb

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import com.quamedex.libcommon.net.ApiDomains
import com.quamedex.modulecommonex.push.PushRouterLocator
import com.quamedex.modulepush.R
import com.quamedex.modulepush.receiver.OpenClickActivity
import com.quamedex.moduleweb.WebTestKit.await
import com.quamedex.moduleweb.WebTestKit.nextStarted
import com.quamedex.moduleweb.ui.WebViewUrlActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robo.AppTestRunner

@RunWith(AppTestRunner::class)
class PushJobsTest {
    /**
     * Records the routes the code under test navigates to.
     */
    @get:Rule
    val routes = RouteRecorder()

    private val app get() = RuntimeEnvironment.getApplication()

    /** What the push SDK hands the app's receiver for a custom message. */
    private fun deliver(action: String, message: String?, extra: JSONObject) {
        // setPackage keeps the broadcast to this app's receivers, and idling lets them handle it
        // before the caller checks.
        app.sendBroadcast(Intent(action).setPackage(app.packageName)
            .putExtra(JPushInterface.EXTRA_MESSAGE, message).putExtra(JPushInterface.EXTRA_EXTRA, extra.toString()))
        WebTestKit.idle()
    }

    @Test
    fun j90_aPushShowsABannerAndItsTapOpensItsTarget() {
        // Sets up a FragmentActivity first, so a resumed activity exists when the message arrives.
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val extra = JSONObject().put("type", 1010).put("disposeCustomMsg", 1)
            .put("targetUrl", "native://RentActivity?gameId=12").put("title", "限时特惠").put("issue", "3")
        deliver(JPushInterface.ACTION_MESSAGE_RECEIVED, "新号上架", extra)

        // The banner is the latest popup window the application shadow saw.
        val banner = shadowOf(app).latestPopupWindow
        assertTrue(banner.isShowing)
        assertEquals("限时特惠", banner.contentView.findViewById<TextView>(R.id.tv_msgTitle).text.toString())
        assertEquals("新号上架", banner.contentView.findViewById<TextView>(R.id.tv_msgDesc).text.toString())
        banner.contentView.findViewById<android.view.View>(R.id.rl_content).performClick()
        // The tap routes targetUrl's native path, and its gameId=12 query becomes the gameId extra
        // of /rent/rent_list.
        assertEquals("12", routes.last("/rent/rent_list").extras.getString("gameId"))

        // a notification tapped in a vendor channel comes through OpenClickActivity
        val pageUrl = ApiDomains.getDomain() + "notice"
        // The notification's n_extras carry the page URL as content, which must reach the web page
        // as its url extra.
        val opened = JSONObject().put("msg_id", "m1").put("rom_type", 2)
            .put("n_extras", JSONObject().put("type", 1007).put("content", pageUrl))
        Robolectric.buildActivity(OpenClickActivity::class.java,
            Intent(app, OpenClickActivity::class.java).putExtra("JMessageExtra", opened.toString())).setup()
        val web = nextStarted()
        assertEquals(WebViewUrlActivity::class.java.name, web.component!!.className)
        assertEquals(pageUrl, web.getStringExtra("url"))
    }

    @Test
    fun j91_theAliasFollowsLogInAndLogOutAndPushSwitchesOffAndOn() {
        WebTestKit.backend
        // Every alias result the push SDK broadcasts is read back as a JPushMessage. Each bind or
        // unbind adds one, so two results follow log-in and log-out.
        fun aliasResults() = shadowOf(app).broadcastIntents
            .filter { it.action == JPushInterface.ACTION_RECEIVE_MESSAGE }.map { JPushMessage.fromIntent(it) }
        // The !! fails the test if no push service is registered.
        val push = PushRouterLocator.getService()!!

        WebTestKit.logIn()
        push.startPushService() // as the log-in page does
        await("the alias bound") { aliasResults().isNotEmpty() }
        assertEquals("10001", aliasResults().last().alias)
        // The app's MyJPushMessageReceiver must be among the receivers registered for the alias
        // result.
        assertTrue(shadowOf(app).getReceiversForIntent(Intent(JPushInterface.ACTION_RECEIVE_MESSAGE).setPackage(app.packageName))
            .any { it.javaClass.simpleName == "MyJPushMessageReceiver" })

        push.resetPushState() // as the settings page's log-out does
        await("the alias removed") { aliasResults().size == 2 }
        // The result of the log-out carries no alias.
        assertNull(aliasResults().last().alias)

        push.stopPushService()
        // Stopping the push must leave it stopped and disabled, and resumePush must enable it
        // again.
        assertTrue(push.isPushStopped())
        assertFalse(push.isPushEnabled())
        push.resumePush()
        assertTrue(push.isPushEnabled())
    }
}
