/*
 * Sends an unlock code along with the cached user token and returns the request's LiveData, which
 * the screen observes for a list of strings.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.LiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.moduleuser.api.ApiService

class ScreenShotVM : QuameDexBaseViewModel() {
    /**
     * DESC ：解锁
     */
    fun requestUnlock(unlockCode: String): LiveData<ApiResponse<ArrayList<String>>> {
        val map = LinkedHashMap<String, Any>().apply {
            // The token is read from the cache each time this is called, with a "" default, and is
            // cast to String.
            put("token", userCache.get("user_token", "") as String)
            put("unlockCode", unlockCode)
        }
        return ApiService.instance.viewScreenShot(map)
    }
}
