/*
 * Requests one page of credit-score records from xyScoreList with the given token. It keeps no
 * state, so each call sends a new request and returns that call's LiveData.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.LiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.moduleuser.api.ApiService
import com.quamedex.moduleuser.vo.CreditScoreBean

/**
 * 信用分明细：按页请求 xyScoreList。
 */
class CreditScoreVM : QuameDexBaseViewModel() {

    fun fetchCreditScore(token: String, page: Int): LiveData<ApiResponse<CreditScoreBean>> {
        return ApiService.instance.xyScoreList(hashMapOf("token" to token, "page" to page))
    }
}
