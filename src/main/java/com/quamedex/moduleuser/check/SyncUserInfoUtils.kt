/*
 * Posts the token, the 510 version value and device details to the user-index API, then turns the
 * response into event-bus signals and a user-info update. syncUserInfoInBackground wraps the
 * suspend function in a GlobalScope coroutine, so callers need no scope of their own.
 * syncUserInfoSuspend can also be called directly from an existing coroutine.
 */
package com.quamedex.moduleuser.check

import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.coroutine.launchBackground
import com.quamedex.libcommon.util.DeviceInfo
import com.quamedex.modulecommonex.fast.FastLoginRouterProvider
import com.quamedex.modulecommonex.user.UserInfoManager
import com.quamedex.moduleuser.api.ApiService
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.GlobalScope

/**
 * 同步用户信息工具类，提供用户信息同步功能。
 * 该类通过异步方式从服务器获取用户信息，并进行处理，包括发送事件总线通知和更新用户信息缓存。
 *
 */
object SyncUserInfoUtils {

    /**
     * 后台异步同步用户信息。
     * 使用协程在后台执行同步请求。
     */
    fun syncUserInfoInBackground() {
        GlobalScope.launchBackground {
            safeCoroutine {
                syncUserInfoSuspend()
            }
        }
    }

    /**
     * 挂起函数，用于同步用户信息。
     * 获取用户索引信息，更新用户信息缓存，并发送相关的事件总线通知。
     */
    suspend fun syncUserInfoSuspend() {
        var map = mutableMapOf<String, Any>()
        map["token"] = userCache.string("user_token")
        map["version"] = 510
        map["phone"] = DeviceInfo.getPhoneNumber(DFContextPotion.currentApplication)
        map["phone_firm"] = DeviceInfo.getBrand()
        map["phone_model"] = DeviceInfo.getModel()
        map["android_version"] = DeviceInfo.osVersion
        map["system"] = 1
        // Without a fast-login service, devices is sent as an empty string rather than being left
        // out.
        val devices = FastLoginRouterProvider.getFastLoginRouterService()?.getDevices() ?: ""
        map["devices"] = devices
        val resultApi = ApiService.instance.fetchUserIndex(map)
        val data = resultApi.data
        data?.let {
            val numCount = data.numCount
            if (numCount != null) {
                // A missing or non-numeric hbNum counts as 0, so "3" posts true while null or
                // "abc" posts false; with no numCount at all, no badge event is posted.
                if (numCount.hbNum?.toIntOrNull() ?: 0 > 0) {
                    LiveEventBus.get<Boolean>("user_update_user_bar_badge").post(true)
                } else {
                    LiveEventBus.get<Boolean>("user_update_user_bar_badge").post(false)
                }
            }
            // The appeal event fires only when close is 1 and user_close_isshow is true, which is
            // the default when the flag was never stored.
            if (data.close == 1) {
                if (userCache.boolean("user_close_isshow", true)) {
                    LiveEventBus.get<Boolean>("user_show_appeal_in_homepage").post(true)
                }
            }
        }
        // This is called even when data is null.
        UserInfoManager.updateUserInfo(data)
    }

}
