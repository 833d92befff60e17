/*
 * Robolectric tests for the web module. H5 pages opened through HomeNavigator load with the user's
 * token. Calls from their JavaScript bridge must reach the app's routes, the login service and the
 * share dialog. Deep links open only for a white-listed host. The RouteRecorder rule records
 * navigations and faked services, so bridge calls are checked by the route they ask for.
 */
package com.quamedex.moduleweb

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.quamedex.libcommon.net.ApiDomains
import com.quamedex.modulecommonex.home.HomeNavigator
import com.quamedex.modulecommonex.jsbridge.JsBridge
import com.quamedex.modulecommonex.login.LoginRouterService
import com.quamedex.moduleshare.CommonShareDialog
import com.quamedex.moduleweb.WebTestKit.await
import com.quamedex.moduleweb.WebTestKit.launch
import com.quamedex.moduleweb.WebTestKit.nextStarted
import com.quamedex.moduleweb.ui.DeepLinkWebActivity
import com.quamedex.moduleweb.ui.WebViewUrlActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robo.AppTestRunner

@RunWith(AppTestRunner::class)
class WebJobsTest {
    @get:Rule
    val routes = RouteRecorder()

    /** Opens a setting-based H5 page of the backend as the app's own links do. */
    private fun openPage(url: String, title: String): WebViewUrlActivity {
        // For an H5 URL, goToWebOrNative starts WebViewUrlActivity, which the next lines check and
        // launch.
        HomeNavigator.goToWebOrNative(url, title)
        val intent = nextStarted()
        assertEquals(WebViewUrlActivity::class.java.name, intent.component!!.className)
        return launch<WebViewUrlActivity>(intent).get()
    }

    private fun WebViewUrlActivity.webView(): WebView = findViewById(R.id.system_webview)

    /**
     * The page's script reaches the app through the interface registered under the name android.
     */
    private fun WebViewUrlActivity.bridge() = shadowOf(webView()).getJavascriptInterface("android") as JsBridge

    @Test
    fun j88_aPagesBridgeCallsReachTheAppsPages() {
        WebTestKit.backend
        val token = WebTestKit.logIn()
        // A fake login service records the logout call the bridge makes.
        routes.fake("/login/provider_service", LoginRouterService::class.java)
        val page = openPage(ApiDomains.url(), "会员专区")

        val loaded = Uri.parse(shadowOf(page.webView()).lastLoadedUrl)
        // The loaded URL is the page URL with a query added, so only the part before ? must match.
        assertEquals(ApiDomains.url(), loaded.toString().substringBefore("?"))
        assertEquals(token, loaded.getQueryParameter("token"))
        // The query carries the logged-in token and isapp=android.
        assertEquals("android", loaded.getQueryParameter("isapp"))

        // the page's script calls the bridge; each call asks for the app's page
        val bridge = page.bridge()
        bridge.toRecharge()
        routes.last("/pay/pay_recharge_path")
        // After toRecharge, the bridge marks that the page needs a refresh.
        assertTrue(bridge.needRefresh)
        bridge.gotoRentList("12")
        assertEquals("12", routes.last("/rent/rent_list").extras.getString("gameId"))
        bridge.logoutNative()
        // A recorded call's first element reads as the route followed by the method called on the
        // service.
        assertEquals("/login/provider_service logout", routes.lastCall("/login/provider_service").first)
    }

    @Test
    fun j87_aPageSharedToWeChat() {
        WebTestKit.backend
        val page = openPage(ApiDomains.postersUrl(), "邀请好友")
        page.bridge().shareAction("https://h5.example/invite?u=1", "邀请有礼", "一起来玩")

        var dialog: CommonShareDialog? = null
        // Each poll looks the dialog up again, and the wait ends only once its view exists.
        await("the share dialog") {
            dialog = (page as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<CommonShareDialog>().firstOrNull()
            dialog?.view != null
        }
        // The shared URL reaches the dialog unchanged through its url argument.
        assertEquals("https://h5.example/invite?u=1", dialog!!.requireArguments().getCharSequence("url").toString())
        dialog!!.requireView().findViewById<android.view.View>(com.quamedex.moduleshare.R.id.tv_share_wechat).performClick()
        WebTestKit.awaitToast("分享成功")
    }

    @Test
    fun j89_aDeepLinkOpensOnlyForAWhiteListedHost() {
        WebTestKit.backend
        val app = RuntimeEnvironment.getApplication()
        fun deepLink(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse("quamedex://web?title=t&url=" + Uri.encode(url)))
            .setPackage(app.packageName)

        val allowedUrl = ApiDomains.getDomain() + "activity"
        // The link must resolve through the manifest to DeepLinkWebActivity.
        val resolved = app.packageManager.resolveActivity(deepLink(allowedUrl), 0)!!
        assertEquals(DeepLinkWebActivity::class.java.name, resolved.activityInfo.name)

        val allowed = launch<DeepLinkWebActivity>(deepLink(allowedUrl).setClassName(app, resolved.activityInfo.name)).get()
        await("the white-listed page to load") { shadowOf(allowed.findViewById<WebView>(R.id.system_webview)).lastLoadedUrl != null }
        // A URL on the app's own domain loads and the page stays open.
        assertTrue(shadowOf(allowed.findViewById<WebView>(R.id.system_webview)).lastLoadedUrl.startsWith(allowedUrl))
        assertFalse(allowed.isFinishing)

        val refused = launch<DeepLinkWebActivity>(deepLink("https://evil.example/pay").setClassName(app, resolved.activityInfo.name)).get()
        await("the page to close") { refused.isFinishing }
        // A host that is not white-listed closes the page, and the WebView never loads a URL.
        assertNull(shadowOf(refused.findViewById<WebView>(R.id.system_webview)).lastLoadedUrl)
    }
}
