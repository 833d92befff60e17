/*
 * Sends a customer-service evaluation to OrderApi and reports success through resultLiveData or
 * failure as a toast.
 */
package com.quamedex.moduleorder.ui

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.helper.showToast
import com.quamedex.moduleorder.api.OrderApi

class EvaluateCustomerServiceVM: QuameDexBaseViewModel() {
    val resultLiveData = MutableLiveData<Any>()

    fun submitEvaluate(orderId:String, tsType:Int, reason: String) {
        launchGo {
            val params = mapOf(
                "orderId" to orderId,
                "token" to userCache.string("user_token"),
                "tstype" to tsType,
                "reason" to reason
            )
            val api = OrderApi.get()
            val response = api.submitTsKefu(params)
            if (response.isSuccessful) {
                // postValue can be called from any thread; nothing is posted on failure, so
                // observers only see successes.
                resultLiveData.postValue(response.data)
            }else{
                showToast(response.message)
            }
        }
    }
}
