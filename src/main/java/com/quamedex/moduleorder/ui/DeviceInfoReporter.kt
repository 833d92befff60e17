/*
 * Runs OrderApi.getInstance().saveShangBaoMessage(params) inside the DSL's safeCoroutine block,
 * passing the constructor's params map straight through.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL
import com.quamedex.moduleorder.api.OrderApi

internal class DeviceInfoReporter(private val params: Map<String, Any?>) :
    (RetrofitCoroutineDSL) -> Unit {
    override fun invoke(dsl: RetrofitCoroutineDSL) {
        dsl.safeCoroutine { OrderApi.getInstance().saveShangBaoMessage(params) }
    }
}
