/*
 * Sends a feedback message with its type, the bt and ly texts, and the qq and phone values, plus
 * the cached token. Returns the service's LiveData for the caller to observe.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.LiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.moduleuser.api.ApiService

class ProposalViewModel : QuameDexBaseViewModel() {

    fun submitProposal(type: Int, bt: String, ly: String, qq: String, phone: String): LiveData<ApiResponse<String>> {
        val params: Map<String, Any> = mapOf(
            "type" to type, "token" to getUserCache().get("user_token", "") as String,
            "bt" to bt, "ly" to ly, "qq" to qq,
            "userPhone" to phone
        )
        return ApiService.instance.leaveMessage(
            params
        )
    }
}
