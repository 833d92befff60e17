/*
 * Backs the complaint detail screen with two requests that each carry the cached user token. One
 * loads a complaint by its id, and the other answers a proposed resolution identified by tsDealId
 * and tsId. Both return the service's LiveData directly for the screen to observe.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.LiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.moduleuser.api.ApiService
import com.quamedex.moduleuser.vo.ComplainDetailBean

/**
 * 投诉详情
 */
class ComplaintDetailVM : QuameDexBaseViewModel() {

    /**
     * 确认投诉
     */
    fun submitComplaintDeal(
        tsDealId: String,
        tsId: String,
        ms: String,
        selected: Boolean
    ): LiveData<ApiResponse<String>> {
        val map = mutableMapOf<String, Any>()
        map["token"] = userCache["user_token", ""] as String
        map["tsDealId"] = tsDealId
        map["tsId"] = tsId

        // An empty ms is left out of the request entirely rather than sent as a blank value.
        if (ms.isNotEmpty()) {
            map["ms"] = ms
        }

        // selected picks the endpoint: true agrees with the resolution and false disagrees, and
        // the same map is sent either way.
        return if (selected) {
            ApiService.instance.agreeTsDeal(map)
        } else {
            ApiService.instance.disagreeTsDeal(map)
        }
    }

    /**
     * 获取投诉详情
     */
    fun loadComplaintDetail(complaintId: String): LiveData<ApiResponse<ComplainDetailBean>> {
        val map = mutableMapOf<String, Any>()
        map["token"] = userCache["user_token", ""] as String
        map["id"] = complaintId
        return ApiService.instance.complainDetail(map)
    }

}
