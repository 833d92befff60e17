package com.quamedex.modulecommonex.home

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.ApiDomains
import com.quamedex.modulecommonex.arouter.RoutePathMap
import com.quamedex.modulecommonex.login.LoginRouterLocator
import com.orhanobut.logger.Logger

/**
 * 页面跳转逻辑
 */
object HomeNavigator {

    /**
     * 从URL中解析出Intent参数
     */
    fun applyUrlParams(
        url: String,
        postCard: Postcard
    ): Postcard {
        // The freeplay match ignores case, but the statusStyleValue match below is case-sensitive.
        val lowerUrl = url.lowercase()
        //地址带freeplay的统一设置如下参数 statusStyleValue = 2 isBlack=false hasTitleBar=false
        when {
            lowerUrl.contains("freeplay/freeplay") -> {
                postCard.withInt("statusStyleValue", 2)
                postCard.withBoolean("isBlack", false)
                postCard.withBoolean("hasTitleBar", false)
            }
            // For a query of statusStyleValue=3&isBlack=true, the extras become 3, true and false;
            // a non-numeric style becomes 0.
            url.contains("statusStyleValue") -> {
                try {
                    val uri = Uri.parse(url)
                    postCard.withInt(
                        "statusStyleValue",
                        uri.getQueryParameter("statusStyleValue")?.toIntOrNull() ?: 0
                    )
                    postCard.withBoolean("isBlack", uri.getBooleanQueryParameter("isBlack", false))
                    postCard.withBoolean(
                        "hasTitleBar",
                        uri.getBooleanQueryParameter("hasTitleBar", false)
                    )
                } catch (e: Exception) {
                }
            }
        }
        return postCard
    }

    /**
     * URL跳转
     */
    fun goToNative(url: String) {
        Logger.d("------goToNative-----$url")
        if (TextUtils.isEmpty(url)) {
            return
        }
        // A "native" prefix goes straight to navigateTo; a string with neither that prefix nor "#"
        // is ignored.
        if (url.startsWith("native")) {
            navigateTo(url, false)
        } else {
            if (url.contains("#")) {
                val data = url.split("#")
                if (data.size < 2) {
                    return
                }

                val activityName = data[0]
                val type = data[1]

                // The home page is reached by switching tabs on the home service, not by routing.
                if ("MainActivity" == activityName) {
                    //跳转首页
                    val homeRouter = HomeRouterProvider.getHomeRouterService()
                    homeRouter?.switchTab(HomeTabPage.HomeTabHome)
                    return
                }
                val newUri = Uri.parse("native://$activityName?type=$type")

                navigateTo(newUri.toString(), false)
            }
        }
    }

    /**
     * 打开网页或原生页面
     */
    fun goToWebOrNative(url: String, title: String) {
        Logger.d("------goToWebOrNative-----$url")
        if (TextUtils.isEmpty(url)) {
            return
        }
        // For "gameid123", gameId becomes "123"; replace removes every occurrence of "gameid", not
        // only the prefix.
        if (url.startsWith("gameid")) {
            try {
                val gameId = url.replace("gameid", "")
                ARouter.getInstance()
                    .build("/rent/rent_list")
                    .withString("gameId", gameId)
                    .navigation()
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        } else if (url.contains("www.appsite.example/m/index/notice.html?id=1271")) {
            ARouter.getInstance()
                .build("/user/bind_id_card")
                .navigation()
        } else if (url.contains("#")) {
            goToNative(url)
        } else if (url.startsWith("native")) {
            navigateTo(url, false)
        } else {
            var targetUrl = url
            if (targetUrl.startsWith("http://") || targetUrl.startsWith("https://")) {
                //原样用
            } else {
                // A relative path is appended to the API domain; only http and https URLs are used
                // as given.
                targetUrl = ApiDomains.getDomain() + url
            }

            val postCard = ARouter.getInstance()
                .build("/web/system_web")
                .withString("title", title)
                .withString("url", targetUrl)

            // applyUrlParams changes the same Postcard in place, so its return value is not
            // needed.
            applyUrlParams(targetUrl, postCard)
            postCard.navigation()
        }
    }

    /**
     * 统一模块内的页面跳转
     */
    fun navigateTo(url: String, isClearTop: Boolean) {
        val uri: Uri
        try {
            uri = Uri.parse(url)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val host = uri.host
        val params = uri.queryParameterNames

        var path: String?
        try {
            path = RoutePathMap.lookupPath(host)
            val postcard = ARouter.getInstance().build(path)
            // The check applies only when needlogin is present and the cached login state is
            // false; a value of "false" or "0" lets navigation go on.
            if (params.contains("needlogin") && !userCache.boolean("user_login_state")) {
                if (uri.getBooleanQueryParameter("needlogin", true)) {
                    showToast("请先登录")
                    LoginRouterLocator.getLoginRouterService()?.smartChooseLoginActivity()
                    return
                }
            }

            // A name containing "int" anywhere is parsed with toInt into the key before the first
            // "_" (for example "count_int=3" gives count=3), and a bad number throws into the
            // catch below. "flag_boolean" becomes a boolean "flag". Other names, including type
            // and needlogin, pass as strings.
            for (p in params) {
                if (p.contains("int")) {
                    val key = p.split("_")
                    postcard.withInt(key[0], uri.getQueryParameter(p)!!.toInt())
                } else if (p.contains("boolean")) {
                    val key = p.split("_")
                    postcard.withBoolean(key[0], uri.getBooleanQueryParameter(p, false))
                } else {
                    postcard.withString(p, uri.getQueryParameter(p))
                }
            }
            if (isClearTop) {
                postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            // A null context lets ARouter choose its own. Because a callback is given, lost routes
            // reach NavLogCallback.onLost instead of the degrade service.
            postcard.navigation(null, NavLogCallback())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 自定义ARouter跳转结果回调，用于跟踪日志
     */
    private class NavLogCallback : NavCallback() {
        /**
         * NavCallback declares this abstract, so it must be overridden even though it does nothing
         * here.
         */
        override fun onArrival(postcard: Postcard?) {

        }

        override fun onLost(postcard: Postcard?) {
            super.onLost(postcard)
            Logger.d("postcard=[$postcard]")
        }
    }

}
