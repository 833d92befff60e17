/*
 * Resets the payment password in two steps. sendSmsCode requests a verification code and sets
 * smsSent to true on success. resetPurchasePassword then sends that code with the new password
 * and, on success, posts the server message to resultMessage. A failure in either step only shows
 * a toast and posts nothing.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.helper.millisToSeconds
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.util.ByteCipher
import com.quamedex.moduleuser.api.ApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class ResetPurchasePasswordVM : QuameDexBaseViewModel() {

    val smsSent = MutableLiveData<Boolean>()
    val resultMessage = MutableLiveData<String>()

    fun resetPurchasePassword(phoneNumber: String, smsCode: String, newPassword: String) {
        launchGo {
            // newPassword is sent twice, so the "newpaw" and "checkpwd" fields always carry the
            // same value.
            val body =
                mapOf(
                    "phone" to phoneNumber,
                    "code" to smsCode,
                    "newpaw" to newPassword,
                    "checkpwd" to newPassword,
                    "token" to getUserCache().string("user_token"),
                )
            val res = ApiService.instance.findPayPassword(body)
            if (res.isSuccessful) {
                // A null message becomes an empty string, so observers still get a value on
                // success.
                resultMessage.postValue(res.message ?: "")
            } else {
                showToast(res.message)
            }
        }

    }

    fun sendSmsCode(phoneNumber: String) {
        launchGo {
            val timestamp = System.currentTimeMillis().millisToSeconds()

            val data = JsonObject().apply {
                // Spaces are stripped, so "138 0000 0000" is sent as "13800000000" inside the
                // encrypted payload.
                addProperty("phone", phoneNumber.replace(" ", ""))
                addProperty("timestamp", timestamp)
            }

            // 手机号与时间戳加密后作为 value 提交
            val encryptedValue = async(Dispatchers.IO) {
                ByteCipher.encryptToHex(data.toString(), "YOUR_RC4_KEY")
            }.await()

            val params =
                mapOf("system" to 1, "value" to encryptedValue, "token" to getUserCache().string("user_token"))

            // "system" is always 1, and the phone number travels only inside the encrypted value,
            // never as a plain field.
            val sendSmsResponse = ApiService.instance.sendPayPwdSmsCode(params)

            if (sendSmsResponse.isSuccessful) {
                showToast("验证码已发送")
                smsSent.postValue(true)
            } else {
                showToast(sendSmsResponse.message)
            }
        }

    }
}
