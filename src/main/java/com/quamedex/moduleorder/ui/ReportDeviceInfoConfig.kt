/*
 * Makes the same call as ReportDeviceInfoAsyncConfig: it posts params to saveShangBaoMessage
 * inside safeCoroutine and ignores the result.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL
import com.quamedex.moduleorder.api.OrderApi

class ReportDeviceInfoConfig(
    private val params: Map<String, Any?>
) {
    fun sendParams(receiver: RetrofitCoroutineDSL) {
        receiver.safeCoroutine {
            OrderApi.getInstance().saveShangBaoMessage(params)
        }
    }
}
