/*
 * Makes the two network requests behind phone binding, each inside launchGo. sendSMSCode packs the
 * phone and a timestamp into JSON, encrypts it to hex, and on success posts true on
 * smsSentLiveData. doBindPhone posts the server message on bindResultLiveData. A failed request
 * only shows the server message as a toast and posts nothing, so the activity's observers do not
 * fire.
 */
package com.quamedex.modulelogin.ui

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.helper.millisToSeconds
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.util.ByteCipher
import com.quamedex.modulelogin.api.LoginApi
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class BindPhoneVM : QuameDexBaseViewModel() {
    val smsSentLiveData = MutableLiveData<Boolean>()
    val bindResultLiveData = MutableLiveData<String>()
    fun doBindPhone(phoneNumber: String, smsCode: String, token: String) {
        launchGo {
            // Spaces from the formatted input are removed from the phone. On success, the message,
            // or an empty string if it is null, is posted for the activity to show.
            val params = mapOf(
                "token" to token,
                "phone" to phoneNumber.replace(" ", ""),
                "code" to smsCode
            )
            val requestResult = LoginApi.getApi().setBindPhone(params)
            if (requestResult.isSuccessful) {
                bindResultLiveData.postValue(requestResult.message ?: "")
            } else {
                showToast(requestResult.message)
            }
        }
    }

    fun sendSMSCode(phoneNumber: String, token: String) {
        launchGo {
            val timestamp = System.currentTimeMillis().millisToSeconds()
            val jsonObj = JsonObject().apply {
                addProperty("phone", phoneNumber.replace(" ", "")) // 去掉空格
                addProperty("timestamp", timestamp)
            }
            // The encryption runs on the IO dispatcher and is awaited before the request map is
            // built, so the request always carries the finished hex string.
            val rc4EncryptParams = async(Dispatchers.IO) {
                ByteCipher.encryptToHex(
                    jsonObj.toString(),
                    "RC4_KEY_PLACEHOLDER"
                )
            }
            val params = mapOf(
                "token" to token,
                "system" to 1,
                "value" to rc4EncryptParams.await()
            )
            val requestResult = LoginApi.getApi().sendSmsCode(params)
            if (requestResult.isSuccessful) {
                showToast("验证码已发送")
                smsSentLiveData.postValue(true)
            } else {
                showToast(requestResult.message)
            }
        }
    }
}
