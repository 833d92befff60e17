/*
 * Loads the user's profile data for the balance screen. requestPersonInfo sends the token, the
 * phone number and device details in one request, then publishes the parsed result through
 * personInfo for observers.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.util.DeviceInfo
import com.quamedex.modulecommonex.user.PersonInfo
import com.quamedex.moduleuser.api.ApiService

class MyBalanceVM : QuameDexBaseViewModel() {

    val personInfo = MutableLiveData<PersonInfo>()

    fun requestPersonInfo(phoneNum: String) {
        launchGo {
            val param = mutableMapOf<String, Any>()
            param["token"] = userCache.string("user_token")
            // system and version are fixed values. Brand, model and OS version are read from
            // DeviceInfo at call time.
            param["system"] = 1
            param["version"] = 510
            param["phone"] = phoneNum
            param["phone_firm"] = DeviceInfo.getBrand()
            param["phone_model"] = DeviceInfo.getModel()
            param["android_version"] = DeviceInfo.osVersion
            ApiService.instance.fetchUserIndex(param).apply {
                if (this.isSuccessful()) {
                    // postValue is used because this runs inside the launchGo block rather than
                    // directly on the caller's thread.
                    personInfo.postValue(this.data)
                } else {
                    showToast(this.message)
                }
            }
        }
    }

}
