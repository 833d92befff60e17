/*
 * Forwards a token, order id and type to FastLoginApi's getQueueStatus and returns its response
 * unchanged, suspending until the call completes.
 */
package com.quamedex.module.fastlogin.ui

import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.module.fastlogin.api.FastLoginApi

class QuickRepairVM : QuameDexBaseViewModel() {

    suspend fun requestRepair(
        token: String,
        order_id: String,
        type: Int,
    ): ApiResponse<String?> {
        return FastLoginApi.getApi().getQueueStatus(token, order_id, type)
    }

}
