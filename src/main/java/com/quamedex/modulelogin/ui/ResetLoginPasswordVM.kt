/*
 * Runs the password-reset flow. requestSmsCode saves the phone number and may show a captcha
 * dialog; the dialog's listener, or any fallback path, then calls sendSmsCode. sendSmsCode
 * encrypts the phone and timestamp, requests the code and posts smsSent on success. resetPassword
 * submits the phone, code and new password, and posts the server message to resultMessage.
 * sendSmsCode reads the phone field, so it always uses the number last passed to requestSmsCode.
 */
package com.quamedex.modulelogin.ui

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.appCache
import com.quamedex.libcommon.helper.millisToSeconds
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.util.ByteCipher
import com.quamedex.libcommon.util.StringUtils
import com.quamedex.modulelogin.api.LoginApi
import com.google.gson.JsonObject
import com.tencent.captchasdk.TCaptchaDialog
import com.tencent.captchasdk.TCaptchaVerifyListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONObject

class ResetLoginPasswordVM : QuameDexBaseViewModel() {
    /**
     * Kept so that a repeated request or onCleared can dismiss a dialog that is still on screen.
     */
    private var captchaDialog: TCaptchaDialog? = null
    val smsSent = MutableLiveData<Boolean>()
    val resultMessage = MutableLiveData<String>()
    private var phoneNumber = ""

    override fun onCleared() {
        // Dismissing and clearing the dialog here drops the reference to the Activity it was built
        // with once the ViewModel goes away.
        captchaDialog?.dismiss()
        captchaDialog = null
        super.onCleared()
    }

    fun resetPassword(phoneNumber: String, smsCode: String, newPassword: String) {
        launchGo {
            // newpaw and checkpwd are both filled from the same argument, so the confirmation
            // field always equals the new password.
            val param = mutableMapOf(
                "phone" to phoneNumber,
                "code" to smsCode,
                "newpaw" to newPassword,
                "checkpwd" to newPassword,
                "versioncode" to 510
            )
            val result = LoginApi.getApi().getLoginPwd(param)
            if (result.isSuccessful) {
                // A null success message is posted as an empty string, so observers still receive
                // an event.
                resultMessage.postValue(result.message ?: "")
            } else {
                showToast(result.message)
            }
        }
    }

    fun requestSmsCode(activity: Activity, phoneNumber: String) {
        this.phoneNumber = phoneNumber
        // If the cached switch is off, or building or showing the dialog throws, the code is
        // requested with an empty ticket and randstr, which leaves the captcha fields out.
        if (appCache.boolean("tencent_captcha_switch")) {
            try {
                captchaDialog?.dismiss()
                val dialog = TCaptchaDialog(
                    activity,
                    StringUtils.getMetaData("TCAPTCHA_APPID").toString(),
                    captchaListener,
                    null
                )
                captchaDialog = dialog
                dialog.show()
            } catch (e: Exception) {
                sendSmsCode("", "")
            }
        } else {
            sendSmsCode("", "")
        }
    }

    private val captchaListener: TCaptchaVerifyListener = object : TCaptchaVerifyListener {
        override fun onVerifyCallback(result: JSONObject?) {
            // A null result, or one whose ret can't be read, falls back to sending without captcha
            // fields; a readable nonzero ret sends nothing at all.
            if (result == null) {
                sendSmsCode("", "")
            } else {
                try {
                    if (0 == result.getInt("ret")) {
                        val ticket = result.optString("ticket")
                        val randstr = result.optString("randstr")
                        sendSmsCode(ticket, randstr)
                    }
                } catch (e: Exception) {
                    sendSmsCode("", "")
                }
            }
        }

    }

    private fun sendSmsCode(ticket: String, randstr: String) {
        launchGo {
            val timestamp = System.currentTimeMillis().millisToSeconds()
            val payload = JsonObject()
            // Spaces are stripped, so a formatted number such as "138 0013 8000" goes out as
            // "13800138000".
            payload.addProperty("phone", phoneNumber.replace(" ", ""))
            payload.addProperty("timestamp", timestamp)
            // 手机号和时间戳加密后作为 value 参数
            val value = async(Dispatchers.IO) {
                    ByteCipher.encryptToHex(payload.toString(), "YOUR_RC4_KEY")
                }.await()
            val param: MutableMap<String, Any> = mutableMapOf("system" to 1, "value" to value)
            // Captcha fields are added only when both values are non-empty; the fallback paths
            // send only system, value and versioncode.
            if (ticket.isNotEmpty() && randstr.isNotEmpty()) {
                param["ticket"] = ticket
                param["randstr"] = randstr
                param["business"] = 3
                param["scene"] = "302"
            }
            param["versioncode"] = 510

            val result = LoginApi.getApi().sendSmsCode(param)
            // smsSent is posted only on success, so a failed send leaves observers untouched and
            // only shows the server message.
            if (result.isSuccessful) {
                showToast("验证码已发送")
                smsSent.postValue(true)
            } else {
                showToast(result.message)
            }
        }
    }
}
