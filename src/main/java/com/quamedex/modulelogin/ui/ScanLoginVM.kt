/*
 * Handles two login requests. doFastLogin posts response data to fastLoginResult, and doScanLogin
 * posts true to scanLoginSuccess once the code check succeeds. A failed response shows its message
 * as a toast instead.
 */
package com.quamedex.modulelogin.ui

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.helper.showToast
import com.quamedex.modulelogin.api.LoginApi

class ScanLoginVM : QuameDexBaseViewModel() {
    val scanLoginSuccess = MutableLiveData<Boolean>()
    val fastLoginResult = MutableLiveData<String>()

    fun doFastLogin(code: String, token: String) {
        launchGo {
            val json = mutableMapOf(
                "p" to code,
                "token" to token
            )
            val response = LoginApi.getApi().parseKssh(json)
            if (response.isSuccessful) {
                // A successful response whose status is not 1 posts an empty string, so observers
                // still receive a result.
                if (response.status == 1) {
                    fastLoginResult.postValue(response.data)
                } else {
                    fastLoginResult.postValue("")
                }
            } else {
                showToast(response.message)
            }
        }
    }

    fun doScanLogin(code: String?, token: String, orderId: String?) {
        // A null or empty code is rejected here, before any coroutine or request starts.
        if (code.isNullOrEmpty()) {
            showToast("扫码结果有误")
            return
        }
        launchGo {
            val json = mutableMapOf(
                "code" to code,
                "token" to token
            )
            // orderId is sent only when present. For example, null or "" leaves the map holding
            // just code and token.
            if (!orderId.isNullOrEmpty()) {
                json["orderId"] = orderId
            }
            val response = LoginApi.getApi().codeLoginCheck(json)
            if (response.isSuccessful) {
                scanLoginSuccess.postValue(true)
            } else {
                showToast(response.message)
            }
        }
    }
}
