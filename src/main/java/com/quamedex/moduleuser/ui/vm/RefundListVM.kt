/*
 * Requests one page of refunds, ten per page, with the cached token, and hands the service's
 * LiveData straight back to the caller.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.moduleuser.api.ApiService
import com.quamedex.moduleuser.vo.RefundListVO

/**
 * 退款列表
 */
class RefundListVM : QuameDexBaseViewModel() {

    //退款列表
    val refundList = MutableLiveData<RefundListVO>()
    /**
     * page is passed through as given, with no bounds check here. The result arrives only through
     * the returned LiveData.
     */
    fun loadRefundList(page: Int): LiveData<ApiResponse<RefundListVO>> {

        val params =
            mapOf(
                "token" to getUserCache().get("user_token", "") as String, "page" to page,
                "pageSize" to 10
            )
        return ApiService.instance.refundList(params)
    }
}
