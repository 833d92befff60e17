/*
 * A home-tab ViewModel that runs three background requests through launchGo with no loading
 * dialog. It publishes results with postValue: home data, whether to show the anti-indulge popup
 * and its detail, and a young-mode flag. The young-mode check runs at most once a day, using a
 * timestamp in the user cache.
 */
package com.quamedex.modulehome.ui

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.helper.formatWithPrefix
import com.quamedex.libcommon.util.DateUtils
import com.quamedex.libcommon.util.DeviceInfo
import com.quamedex.modulecommonex.vo.AntiIndulgeDetailBean
import com.quamedex.modulehome.api.HomeApi
import com.quamedex.modulehome.vo.NewHomeDataBean

/**
 * 描述：首页tab的VM
 */
class HomeTabVM : QuameDexBaseViewModel() {
    val homeData = MutableLiveData<NewHomeDataBean>()
    val antiIndulgeFlag = MutableLiveData<Boolean>()
    val antiIndulgeDetail = MutableLiveData<AntiIndulgeDetailBean>()
    val youngModeFlag = MutableLiveData<Boolean>()
    // 防沉迷弹窗接口
    fun requestAntiIndulgeMode() {
        // Without a stored token nothing is requested or posted, so antiIndulgeFlag keeps its
        // previous value instead of becoming false.
        if (userCache.string("user_token").isNullOrEmpty()) {
            return
        }
        launchGo({
            val resp = HomeApi.holder.get().getAntiIndulgeMessage(
                mapOf(
                    "system" to "1",
                    "token" to userCache.string("user_token")
                )
            )
            if (resp.isSuccessful) {
                // A successful response with no data means there is no popup to show.
                if (resp.data==null){
                    antiIndulgeFlag.postValue(false)
                }else{
                    // The detail is posted before the flag, so an observer that reacts to the flag
                    // finds the detail already set.
                    antiIndulgeDetail.postValue(resp.data)
                    antiIndulgeFlag.postValue(true)
                }
            } else {
                antiIndulgeFlag.postValue(false)
            }

        }, isShowDialog = false)
    }
    fun requestHomeIndex() {
        launchGo({
            val resp = HomeApi.holder.get().getHomeIndex(
                mapOf(
                    "version" to 510,
                    "token" to userCache.string("user_token"),
                    "ver" to "443",
                    "channel" to DeviceInfo.appChannel
                )
            )
            if (resp.isSuccessful) {
                // Null data leaves homeData unchanged.
                resp.data?.also { data ->
                    homeData.postValue(data)
                }
            } else {
                resp.message.formatWithPrefix()
            }
        }, isShowDialog = false)
    }

    fun requestYoungMode() {
        // 每天只请求一次
        val lastTime = userCache.long("isYoungModeLastTime")
        // A timestamp stored earlier today skips the request.
        if (DateUtils.isToday(lastTime)) {
            return
        }
        launchGo({
            val resp = HomeApi.holder.get().checkUserAllowMessage(
                mapOf(
                    "token" to userCache.string("user_token")
                )
            )
            if (resp.isSuccessful) {
                // The date is checked again after the response, so two calls made on the same day
                // post the flag only once.
                if (!DateUtils.isToday(userCache.long("isYoungModeLastTime"))) {
                    // The timestamp is stored only on success, so a failed request is retried on
                    // the next call.
                    userCache.put("isYoungModeLastTime", System.currentTimeMillis())
                    // True is posted for any successful response, and the response body is not
                    // read.
                    youngModeFlag.postValue(true)
                }
            }

        }, isShowDialog = false)
    }
}
