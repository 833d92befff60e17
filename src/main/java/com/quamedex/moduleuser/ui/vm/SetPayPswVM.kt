/*
 * Builds the set-pay-password request from the cached token and the caller's values, then returns
 * the server call's LiveData for the screen to observe.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.LiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.moduleuser.api.ApiService

class SetPayPswVM : QuameDexBaseViewModel() {

    fun setPayPassword(
        password: String,
        rentVerify: Int
    ): LiveData<ApiResponse<Map<String, String>>> {
        val map = LinkedHashMap<String, Any>().apply {
            put("token", userCache.string("user_token"))
            put("payPass", password)
            // The same password fills both payPass and rePayPass, so any check that two entries
            // match must happen before this method is called.
            put("rePayPass", password)
            put("version", "1.0.0")
            put("rent_verify", rentVerify)
        }
        return ApiService.instance.setPayPass(map)
    }
}
