/*
 * Wraps the phone-change requests as one-shot calls. Each method builds a fresh parameter map
 * containing the cached user token and returns the LiveData that ApiService gives back. The
 * ViewModel keeps no state, and callers observe each result themselves.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.LiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.moduleuser.api.ApiService

class ModifyPhoneVM : QuameDexBaseViewModel() {

    /**
     * The SMS request sends the fixed type 1 together with the token.
     */
    fun sendVCode(): LiveData<ApiResponse<String>> {
        val paramMap = mutableMapOf<String, Any>()
        paramMap["type"] = 1
        paramMap["token"] = userCache.string("user_token")
        return ApiService.instance.mpSendSms(paramMap)
    }

    fun getBindStatus(): LiveData<ApiResponse<String>> {
        val paramMap = mutableMapOf<String, Any>()
        paramMap["token"] = userCache.string("user_token")
        return ApiService.instance.mobileAppeal(paramMap)
    }

    /**
     * The entered code goes out as vcode with the current token. The answer comes back only
     * through the returned LiveData.
     */
    fun verifyVCode(vCode: String): LiveData<ApiResponse<String>> {
        val paramMap = mutableMapOf<String, Any>()
        paramMap["vcode"] = vCode
        paramMap["token"] = userCache.string("user_token")
        return ApiService.instance.modifyPhoneStep1(paramMap)
    }

}
