/*
 * Requests the customer-service IM token with the cached user token, a fixed system value of 3 and
 * hide_upload_btn. That last value is read from app_show_upload_btn in the app cache and is 1 when
 * unset. The result is the service's LiveData of string pairs.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.LiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.moduleuser.api.ApiService

/**
 * 客服页面
 */
class ClientServiceVM : QuameDexBaseViewModel() {



    fun fetchClientService(): LiveData<ApiResponse<Map<String, String>>> {
        val map = mutableMapOf<String, Any>()
        map["token"] = userCache["user_token", ""] as String
        map["system"] = 3
        map["hide_upload_btn"] = appCache.int("app_show_upload_btn", 1)
        return ApiService.instance.getImToken(map)
    }

}
