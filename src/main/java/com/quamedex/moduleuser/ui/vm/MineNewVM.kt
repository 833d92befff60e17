/*
 * Fetches a red-packet count for the cached user token and exposes it as a LiveData. A value
 * arrives only after the request succeeds.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.moduleuser.api.ApiService
import com.quamedex.moduleuser.vo.RedPacketCountVO

class MineNewVM : QuameDexBaseViewModel() {

    fun getHbcount(): LiveData<RedPacketCountVO> = liveData {
        launchUI {
            safeCoroutine {
                // The token is read from the user cache at call time, and type is always sent as
                // 3.
                val map = mapOf(
                    "token" to userCache.string("user_token"),
                    "type" to 3
                )
                val result = ApiService.instance.getRedPacketCount(map)
                // A failed response emits nothing, so observers get no value at all rather than an
                // error.
                if (result.isSuccessful()) {
                    emit(result.data)
                }
            }
        }
    }
}
