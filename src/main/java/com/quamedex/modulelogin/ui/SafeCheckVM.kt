/*
 * Backs the SMS safety check in two steps. sendQQLoginSafeSmsCode requests a code for a phone
 * number and sets smsSent on success. checkQQLoginSafeSmsCode then submits the phone, qlsuid and
 * the received code, and sets safeCheckResult to true on success. Both run inside launchGo and
 * show the response message as a toast on failure.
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

class SafeCheckVM : QuameDexBaseViewModel() {
    val smsSent = MutableLiveData<Boolean>()
    val safeCheckResult = MutableLiveData<Boolean>()

    fun checkQQLoginSafeSmsCode(phoneNumber: String, qlsuid: String, smsCode: String) {
        launchGo {
            val json = mutableMapOf(
                "phone" to phoneNumber,
                "qlsuid" to qlsuid,
                "sms_code" to smsCode
            )
            // Unlike the send request, this request passes its fields as a plain map without
            // encryption.
            val response = LoginApi.getApi().checkLoginSafeSmsCode(json)
            if (response.isSuccessful) {
                safeCheckResult.postValue(true)
            } else {
                showToast(response.message)
            }
        }
    }

    fun sendQQLoginSafeSmsCode(phoneNumber: String) {
        launchGo {
            val timestamp = System.currentTimeMillis().millisToSeconds()
            val jsonObj = JsonObject()
            // Spaces are stripped, so "138 0013 8000" is sent as "13800138000".
            jsonObj.addProperty("phone", phoneNumber.replace(" ", ""))
            jsonObj.addProperty("timestamp", timestamp)
            // Request parameters are RC4-encrypted off the main thread
            val rc4EncryptParams = async(Dispatchers.IO) {
                ByteCipher.encryptToHex(jsonObj.toString(), "YOUR_RC4_KEY")
            }
            // await suspends until encryption finishes. The API receives only the hex string,
            // never the raw JSON.
            val response = LoginApi.getApi().sendLoginSafeSmsCode(rc4EncryptParams.await())
            if (response.isSuccessful) {
                showToast("验证码已发送")
                smsSent.postValue(true)
            } else {
                showToast(response.message)
            }
        }
    }
}
