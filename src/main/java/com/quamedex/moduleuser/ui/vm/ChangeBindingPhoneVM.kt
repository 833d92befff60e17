/*
 * Wraps two phone-rebinding requests that both send the caller's mpToken together with the cached
 * user token, and hands back the service's LiveData. One request checks a verification code, and
 * the other sends an SMS to a new number with type fixed at 2.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.LiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.moduleuser.api.ApiService

/**
 * 更换绑定手机
 */
class ChangeBindingPhoneVM : QuameDexBaseViewModel() {

    fun verifyCode(vCode: String, mpToken: String): LiveData<ApiResponse<String>> {
        val map = mutableMapOf<String, Any>()
        map["vcode"] = vCode
        map["mpToken"] = mpToken
        map["token"] = userCache.string("user_token")
        return ApiService.instance.modifyPhoneStep2(map)
    }

    fun bindNewPhone(newPhone: String, mpToken: String): LiveData<ApiResponse<String>> {
        val map = mutableMapOf<String, Any>()
        map["type"] = 2
        map["newPhone"] = newPhone
        map["mpToken"] = mpToken
        map["token"] = userCache.string("user_token")
        return ApiService.instance.mpSendSms(map)
    }

}
