/*
 * Backs the settings screen in two ways. requestPhoneInfo returns the request's LiveData directly.
 * setPayPasswordFree runs inside launchGo and reports through two private LiveData fields exposed
 * by getters: success posts the returned TokenVo, one specific failure status posts the password
 * that was sent, and any other failure shows a toast. Observers therefore have to watch both
 * getters.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.util.DeviceInfo
import com.quamedex.modulecommonex.user.PersonInfo
import com.quamedex.moduleuser.api.ApiService
import com.quamedex.moduleuser.vo.TokenVo

class SettingVM : QuameDexBaseViewModel() {

    private val payPwdResult = MutableLiveData<String>()
    private val tokenResult = MutableLiveData<TokenVo>()

    /**
     * Returns the mutable field itself, so callers can also write to it.
     */
    fun getPayPasswordResult(): MutableLiveData<String> {
        return payPwdResult
    }

    fun getTokenResult(): MutableLiveData<TokenVo> {
        return tokenResult
    }

    /**
     * DESC ：请求用户的电话信息
     */
    fun requestPhoneInfo(phoneNum: String): LiveData<ApiResponse<PersonInfo>> {
        val map = LinkedHashMap<String, Any>().apply {
            put("token", userCache.string("user_token"))
            put("system", 1)
            put("version", 510)
            put("phone", phoneNum)
            put("phone_firm", DeviceInfo.getBrand())
            put("phone_model", DeviceInfo.getModel())
            put("android_version", DeviceInfo.osVersion)
        }
        return ApiService.instance.getUserIndex(map)
    }

    /**
     * Reads only the local cache flag, which defaults to false; no request is made.
     */
    fun hasPayPassword(): Boolean {
        return userCache.boolean("user_has_pay_password", false)
    }

    fun setPayPasswordFree(payPwd: String, value: Int) {
        launchGo({
            val map = LinkedHashMap<String, Any>().apply {
                put("password", payPwd)
                put("value", value)
                put("token", userCache.string("user_token"))
            }
            val apiResponse = ApiService.instance.editRentVerify(map)
            if (apiResponse.isSuccessful()) {
                tokenResult.postValue(apiResponse.data)
            } else {
                // Only this status goes to payPwdResult, and the posted string is the password
                // just submitted.
                if (apiResponse.status == 2019021101) {
                    //设置支付密码时，密码输入错误
                    payPwdResult.postValue(payPwd)
                } else {
                    showToast(apiResponse.message)
                }
            }
        })
    }
}
