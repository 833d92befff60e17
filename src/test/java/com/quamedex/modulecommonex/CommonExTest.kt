/*
 * Exercises pieces of the common module against the test backend under Robolectric: the user cache
 * kept by UserInfoManager, route lookup by page name, the user-log upload and its API, and
 * HomeNavigator's choice of screen for a link. Each test reads results back through userCache, the
 * backend's recorded events or the next started activity intent, so the code under test is driven
 * only through its public calls. The backend is shared by all tests in the process, so the ad-log
 * test counts events before its call and waits for a new one rather than expecting an empty list.
 */
package com.quamedex.modulecommonex

import backend.Backend
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.net.ApiDomains
import com.quamedex.modulecommonex.arouter.RoutePathMap
import com.quamedex.modulecommonex.home.HomeNavigator
import com.quamedex.modulecommonex.user.PersonInfo
import com.quamedex.modulecommonex.user.UserInfoManager
import com.quamedex.modulecommonex.user.userlog.AdsUpType
import com.quamedex.modulecommonex.user.userlog.UserLogApi
import com.quamedex.modulecommonex.user.userlog.UserLogUtil
import com.quamedex.modulelogin.LoginTestKit.awaitToast
import com.quamedex.modulelogin.LoginTestKit.nextStarted
import com.quamedex.modulerent.ui.rent.RentActivity
import com.quamedex.moduleweb.ui.WebViewUrlActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import robo.AppTestRunner

@RunWith(AppTestRunner::class)
class CommonExTest {

    @Test
    fun userInfoManagerKeepsTheUserAndItsFlagsAcrossAReload() {
        // The JSON sets a phone, a pay password and a verification state but no pay-account field;
        // the asserts below read these back as the has-flags true, true, true and false.
        val json = """{"id":"10001","jkx_userphone":"13800000001","jkx_userjymm":"x","jkx_rz":"已认证"}"""
        UserInfoManager.updateUserInfo(GsonUtils.fromJson(json, PersonInfo::class.java))
        assertEquals("10001", userCache.string("user_id"))
        assertTrue(userCache.boolean("user_has_phone"))
        assertTrue(userCache.boolean("user_has_pay_password"))
        assertTrue(userCache.boolean("user_has_card_id"))
        assertFalse(userCache.boolean("user_has_apipay"))

        UserInfoManager.updateUserInfo(null) // drops the copy in memory; the stored one comes back
        assertEquals("13800000001", UserInfoManager.getUserInfo()!!.phone)
    }

    @Test
    fun routePathMapTurnsPageNamesIntoRoutes() {
        assertEquals("/rent/rent_list", RoutePathMap.lookupPath("RentActivity"))
        assertEquals("/shop/shop_detail", RoutePathMap.lookupPath("ShopDetailActivity"))
        // Both an unknown page name and null give an empty string rather than null, so callers can
        // test for emptiness without a null check.
        assertEquals("", RoutePathMap.lookupPath("Unknown"))
        assertEquals("", RoutePathMap.lookupPath(null))
    }

    @Test
    fun userLogRequestsReachTheBackendAndComeBackParsed() {
        val backend = Backend.shared()
        // The shared backend keeps events from earlier tests, so this count is the baseline that
        // the loop below waits to exceed.
        val before = backend.events("ad_log").size
        UserLogUtil.uploadClickAdsLog(2, "ad-7", AdsUpType.CLICK)
        // The loop polls for up to 10 seconds; if no event arrives, last() below reads an older
        // event or throws on an empty list, and the test fails either way.
        val deadline = System.currentTimeMillis() + 10_000
        while (backend.events("ad_log").size == before && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper() // the upload starts on the main dispatcher
            Thread.sleep(20)
        }
        val logged = backend.events("ad_log").last()
        assertEquals("ad-7", logged["aid"])
        // AdsUpType.CLICK reaches the backend as type "3", so this assert pins that mapping.
        assertEquals("3", logged["type"])

        // a logged-in endpoint with an unknown token answers status -1
        val reply = runBlocking { UserLogApi.api.uploadVisit(mapOf("token" to "nobody", "actids" to "1")) }
        // The visit endpoint is called directly inside runBlocking, skipping UserLogUtil, so the
        // parsed status and isSuccessful are checked without idling the main looper.
        assertEquals(-1, reply.status)
        assertFalse(reply.isSuccessful)
    }

    /** HomeNavigator.goToWebOrNative: a game id, a native page (typed parameters, the log-in gate), a web page. */
    @Test
    fun goToWebOrNativePicksTheScreen() {
        Backend.shared()
        // Clearing userCache leaves the user logged out, which is what makes the needlogin link
        // further down show the log-in toast.
        userCache.clearAll()
        // A "gameid" link opens RentActivity, with the digits after the prefix, here 12, passed as
        // the gameId string extra.
        HomeNavigator.goToWebOrNative("gameid12", "")
        nextStarted().let {
            assertEquals(RentActivity::class.java.name, it.component!!.className)
            assertEquals("12", it.getStringExtra("gameId"))
        }
        // Query parameters become extras: a suffix _int or _boolean types the value and is dropped
        // from the key, so count_int=5 becomes an int extra count of 5 and top_boolean=true a
        // boolean top; needlogin=0 lets the page open while logged out.
        HomeNavigator.goToWebOrNative("native://RentActivity?gameId=3&count_int=5&top_boolean=true&needlogin=0", "")
        nextStarted().let {
            assertEquals(RentActivity::class.java.name, it.component!!.className)
            assertEquals("3", it.getStringExtra("gameId"))
            assertEquals(5, it.getIntExtra("count", 0))
            assertTrue(it.getBooleanExtra("top", false))
        }
        // A needlogin parameter with no value counts as requiring log-in: logged out, the
        // navigator shows the toast and starts a page of the login module instead of RentActivity.
        HomeNavigator.goToWebOrNative("native://RentActivity?needlogin", "")
        awaitToast("请先登录")
        assertTrue(nextStarted().component!!.className.startsWith("com.quamedex.modulelogin."))
        HomeNavigator.goToWebOrNative("h5/help.html", "帮助")
        nextStarted().let {
            assertEquals(WebViewUrlActivity::class.java.name, it.component!!.className)
            // A relative path is prefixed with the API domain, and the second argument becomes the
            // web page's title.
            assertEquals(ApiDomains.getDomain() + "h5/help.html", it.getStringExtra("url"))
            assertEquals("帮助", it.getStringExtra("title"))
        }
    }
}
