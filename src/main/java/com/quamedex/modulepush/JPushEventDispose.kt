/*
 * Turns the JSON of a tapped push notification into in-app navigation. handleOpenedNotification
 * parses id, type, txt, content, activity and targetUrl into a PushMessage. It then switches on
 * type to change home tabs, open rent or order pages, load a web page or follow a URL through
 * HomeNavigator, and any unlisted type lands on the home tab. Type 1006 goes through
 * openHomeAndReportClick, which also posts a click report carrying the cached user token on an IO
 * coroutine.
 */
package com.quamedex.modulepush

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.cache.userCache
import com.quamedex.modulecommonex.home.HomeNavigator
import com.quamedex.modulecommonex.home.HomeRouterProvider
import com.quamedex.modulecommonex.home.HomeTabPage
import com.quamedex.modulecommonex.order.OrderRouterLocator
import com.quamedex.modulecommonex.rent.RentRouterLocator
import com.orhanobut.logger.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

class JPushEventDispose(private val context: Context) {
    private val TAG = "JPushEventDispose"
    /**
     * The tab switch is wrapped on its own, so a failure there still lets the click report run.
     */
    private fun openHomeAndReportClick(sendNo: String?, context: Context) {
        try {
            //点推送信息进入首页
            HomeRouterProvider.getHomeRouterService()?.switchTab(HomeTabPage.HomeTabHome)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        val token = userCache.string("user_token")
        // With no cached token no report is sent, but the home tab has already been shown.
        if (token.isEmpty()) {
            return
        }
        val tokenMap = mutableMapOf<String, Any>()
        // A null send number is sent as an empty field rather than being dropped.
        tokenMap["sendno"] = sendNo ?: ""
        tokenMap["token"] = token
        // The request is not tied to any lifecycle, and a failure is only printed.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                PushClickApi.getApi().postPushClick(tokenMap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun handleOpenedNotification(json: String) {
        var type: Int
        var id: Int
        var text: String?
        var content: String?
        var activity: String?
        var targetUrl: String
        val pushMessage = PushMessage()
        Logger.i(TAG, "[JPushReceiver] 用户点击打开了通知====json====$json")
        // Malformed JSON throws in the constructor, so every field keeps its PushMessage default;
        // type stays 0 and the when below falls through to the home tab.
        try {
            val jsonObject = JSONObject(json)
            id = jsonObject.optInt("id")
            type = jsonObject.optInt("type")
            // optString returns an empty string, not null, for a missing key.
            text = jsonObject.optString("txt")
            content = jsonObject.optString("content")
            activity = jsonObject.optString("activity")
            targetUrl = jsonObject.optString("targetUrl")
            pushMessage.setId(id)
            pushMessage.type = type
            pushMessage.text = text
            pushMessage.content = content
            pushMessage.setActivity(activity)
            pushMessage.url = targetUrl
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Types 999, 1001, 1002 and 1008 do nothing.
        when (pushMessage.type) {
            999, 1001, 1002, 1008 -> {}
            // For example, txt "0" opens the rent tab; any other txt is passed with content to
            // openRentPage.
            1004 -> if (pushMessage.text.equals("0")) {
                HomeRouterProvider.getHomeRouterService()?.switchTab(HomeTabPage.RentTab)
            } else {
                RentRouterLocator.getRentRouterService()?.openRentPage(pushMessage.content, pushMessage.text)
            }

            1005 -> {
                OrderRouterLocator.getOrderRouterService()?.openOrder(pushMessage.text!!)
            }

            // Here content is used as the send number for the click report.
            1006 -> openHomeAndReportClick(pushMessage.content, context)

            // Content is the page URL. NEW_TASK lets the page start from a non-activity context,
            // and CLEAR_TOP removes activities above an existing instance of the target.
            1007 -> ARouter.getInstance().build("/web/system_web")
                .withString("title", "")
                .withString("url", pushMessage.content)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation()

            // Empty content falls back to the rent tab instead of a specific order.
            1009 -> if (!TextUtils.isEmpty(pushMessage.content)) {
                RentRouterLocator.getRentRouterService()?.openRentOrder(pushMessage.content!!)
            } else {
                HomeRouterProvider.getHomeRouterService()?.switchTab(HomeTabPage.RentTab)
            }

            1010 -> {
                // An empty targetUrl makes type 1010 do nothing.
                if (!TextUtils.isEmpty(pushMessage.url)) {
                    HomeNavigator.navigateTo(pushMessage.url ?: "", true)
                }
            }

            //默认跳首页
            else -> HomeRouterProvider.getHomeRouterService()?.switchTab(HomeTabPage.HomeTabHome)
        }
    }

}
