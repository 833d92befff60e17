/*
 * Sends the user's password and a value to the editSmsSwitch endpoint, with type fixed at 4, and
 * returns the reply as LiveData for the caller to observe.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.LiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.moduleuser.api.ApiService

class HidePasswordVM : QuameDexBaseViewModel() {

    fun hidePassword(password: String, value: Int):LiveData<ApiResponse<String>> {
        val mapParam = mutableMapOf<String, Any>()
        mapParam["token"] = getUserCache().string("user_token")
        mapParam["type"] = 4
        // value is passed through as given, with no range check here.
        mapParam["value"] = value
        mapParam["password"] = password
        return ApiService.instance.editSmsSwitch(mapParam)
    }

}
