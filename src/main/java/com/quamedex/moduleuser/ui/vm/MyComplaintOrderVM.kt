/*
 * Builds a paged complaint-list query for the cached user and returns the service's LiveData
 * directly. The ViewModel keeps no state between pages.
 */
package com.quamedex.moduleuser.ui.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.moduleuser.api.ApiService
import com.quamedex.moduleuser.vo.ComplainBean

class MyComplaintOrderVM : QuameDexBaseViewModel() {

    fun getComplaintOrders(
        page: Int,
        orderId: String,
        type: String
    ): LiveData<ApiResponse<List<ComplainBean>>> {
        val paramMap = mutableMapOf<String, Any>()
        paramMap["page"] = page
        // orderId is left out of the map when empty, so the list is not narrowed to a single
        // order.
        if (!TextUtils.isEmpty(orderId))
            paramMap["orderId"] = orderId
        paramMap["token"] = userCache.get("user_token", "") as String
        paramMap["complaintType"] = type
        // The page size stays 10 whatever page is asked for, so each page covers a fixed-size
        // slice.
        paramMap["pageSize"] = 10
        return ApiService.instance.rentComplaintList(paramMap)
    }

}
