/*
 * Drives WeChat one-tap login in one launchGo block with no progress dialog. It posts the loading
 * hints, joins the WeChat queue, asks for the wx_token only if joining succeeded, and launches the
 * game with that token and the order id. completeResult is true only when the game starts.
 */
package com.quamedex.module.fastlogin.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.helper.showToast
import com.quamedex.module.fastlogin.api.FastLoginApi

/**
 * 微信一键上号：取加载提示，加入微信上号队列，取得微信 token 后启动游戏
 */
class WXQuickLoginVM : QuameDexBaseViewModel() {
    val completeResult = MutableLiveData<Boolean>()
    val hintListResult = MutableLiveData<ArrayList<String>>()

    fun startLogin(context: Context, token: String, orderId: String, packageName: String) {
        launchGo({
            val api = FastLoginApi.getApi()
            // Hints are optional. A config without loading posts nothing, and the flow goes on.
            api.getQuickConfig().data?.loading?.let { hintListResult.postValue(it) }
            val queue = api.setWxQueue(token, orderId, "android")
            // A failed queue call skips the token request. wx then stays null, and the queue's own
            // message is toasted below.
            val wx = if (queue.isSuccessful) api.getWxToken(token, orderId) else null
            val wxToken = wx?.data?.get("wx_token")
            // A successful response with a null or empty wx_token is also treated as failure.
            if (wx?.isSuccessful == true && !wxToken.isNullOrEmpty()) {
                completeResult.postValue(
                    launchGame(context, packageName, mapOf("wx_token" to wxToken, "order_id" to orderId))
                )
            } else {
                showToast((wx ?: queue).message)
                completeResult.postValue(false)
            }
        }, error = { completeResult.postValue(false) }, isShowDialog = false)
    }
}
