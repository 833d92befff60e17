/*
 * Serves identity verification. checkVerifyGuide loads the guide tip, getVerifyResult submits the
 * caller's ID details, and loadVerifyStatus fetches the auth status. sendPhoneCode requests the
 * user index along with device details. Results reach the UI through separate LiveData fields, and
 * failed ID checks go to verifyError rather than verifyResult.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.util.DeviceInfo
import com.quamedex.modulecommonex.user.AuthStatusInfo
import com.quamedex.modulecommonex.user.PersonInfo
import com.quamedex.moduleuser.api.ApiService
import com.quamedex.moduleuser.vo.IdentityAuthVO
import com.quamedex.moduleuser.vo.VerifyGuideVO

class BindIDCardVM : QuameDexBaseViewModel() {

    val verifyResult = MutableLiveData<IdentityAuthVO>()

    val verifyError = MutableLiveData<Map<String, Any>>()

    val verifyStatus = MutableLiveData<ApiResponse<AuthStatusInfo>>()

    val verifyGuide = MutableLiveData<VerifyGuideVO>()

    /**获取认证提示*/
    fun checkVerifyGuide() {
        launchGo {
            val token = getUserCache().string("user_token")
            val result = ApiService.instance.authGuideTip(token)
            if (result.isSuccessful()) {
                verifyGuide.postValue(result.data)
            }
        }
    }

    /**验证身份证信息*/
    fun getVerifyResult(map: Map<String, Any>) {
        launchGo {
            val resp = ApiService.instance.identityAuth(map)
            // Only a status of exactly 1 counts as success; any other status, including values
            // above 1, is posted to verifyError as a map holding status and message.
            if (resp.status == 1) {
                showToast(resp.message)
                verifyResult.postValue(resp.data)
            } else {
                verifyError.postValue(mapOf("status" to resp.status, "message" to (resp.message as String)))
            }
        }
    }

    /**
     * Unlike the other methods this does not use launchGo; it returns the LiveData from
     * getUserIndex, so the caller must observe it to get the response.
     */
    fun sendPhoneCode(phone: String): LiveData<ApiResponse<PersonInfo>> {
        val param = mutableMapOf<String, Any>()
        param["token"] = getUserCache().string("user_token")
            param["system"] = 1
            param["version"] = 510
            param["phone"] = phone
            param["phone_firm"] = DeviceInfo.getBrand()
            param["phone_model"] = DeviceInfo.getModel()
            param["android_version"] = DeviceInfo.osVersion
            return ApiService.instance.getUserIndex(param)
    }

    fun loadVerifyStatus() {
        launchGo {
            val params = mapOf(
                "token" to (getUserCache().get("user_token", "") as String),
            )
            // The whole response is posted whatever its status, so observers of verifyStatus must
            // check success themselves.
            val result = ApiService.instance.checkAntiIndulge(params)
            verifyStatus.postValue(result)
        }
    }

}
