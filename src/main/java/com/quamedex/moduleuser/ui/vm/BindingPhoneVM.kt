/*
 * Runs the two network calls for binding a phone number and publishes each outcome through
 * LiveData. sendVerifyCode asks the server for an SMS code, and bindPhone submits the number with
 * that code; nothing here enforces that order. Both read the cached user token, and both post
 * errorResponse() on failure, so observers get a value either way.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.net.errorResponse
import com.quamedex.libcommon.util.ByteCipher
import com.quamedex.libcommon.util.DateUtils
import com.quamedex.moduleuser.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONObject

class BindingPhoneVM : QuameDexBaseViewModel() {
    /**
     * Holds the outcome of sendVerifyCode: either the server response or errorResponse() from the
     * error handler.
     */
    val verifyCodeResult = MutableLiveData<ApiResponse<String>>()

    val bindResult = MutableLiveData<ApiResponse<String>>()

    fun bindPhone(phone: String, code: String) {
        val map = mutableMapOf<String, Any>()
        // The token is read before the coroutine starts, so a later token change doesn't affect
        // this request.
        val token = userCache.string("user_token")
        map["token"] = token
        map["phone"] = phone
        map["code"] = code
        launchUI {
            safeCoroutine {
                val result = ApiService.instance.setBindPhone(map)
                bindResult.postValue(result)
            }
            onFail {
                bindResult.postValue(errorResponse())
            }
        }
    }

    fun sendVerifyCode(phone: String) {
        // The phone and the current time in seconds are put into JSON, encrypted by ByteCipher,
        // and sent as "value" with the token and system set to 1; the phone is never sent as its
        // own field.
        launchGo(block = {
            val sMap = mutableMapOf<String, Any>()
            val timestamp = DateUtils.currentTimeSeconds()
            val jsonObject = JSONObject()
            jsonObject.put("phone", phone)
            jsonObject.put("timestamp", timestamp)
            // Encrypt the request payload off the main thread
            val valueInfo =
                async(Dispatchers.IO) { ByteCipher.encryptToHex(jsonObject.toString(), "RC4_KEY_PLACEHOLDER") }
            val token = userCache.string("user_token")
            sMap["token"] = token
            sMap["value"] = valueInfo.await()
            sMap["system"] = 1
            val result = ApiService.instance.getBindPhoneSmsCode(sMap)
            verifyCodeResult.postValue(result)
        }, error = {
            verifyCodeResult.postValue(errorResponse())
        })
    }
}
