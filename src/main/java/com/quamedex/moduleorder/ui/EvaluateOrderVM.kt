/*
 * Loads tag data and a reputation popup for an order review, and submits the review. Each public
 * method starts a coroutine through launchGo and builds a parameter map that carries the cached
 * user token. It then calls one OrderApi endpoint and posts the response data to its own LiveData
 * only when the result is successful. The three methods share no state apart from these LiveData
 * fields, so they can be called in any order.
 */
package com.quamedex.moduleorder.ui

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.helper.showToast
import com.quamedex.moduleorder.api.OrderApi
import com.quamedex.moduleorder.vo.EvaluateOrderBean
import com.quamedex.moduleorder.vo.GoodReputationBean
import com.quamedex.moduleorder.vo.LabelImpressionsBean

class EvaluateOrderVM : QuameDexBaseViewModel() {

    /**
     * Observers get a new value only after a successful loadLabels. A failed request leaves the
     * last value in place.
     */
    val labelLiveData = MutableLiveData<LabelImpressionsBean>()
    val evaluateOrderLiveData = MutableLiveData<EvaluateOrderBean>()
    val goodReputationLiveData = MutableLiveData<GoodReputationBean>()


    fun loadLabels(orderId: String) {
        launchGo {
            val map = mapOf(
                "token" to userCache.string("user_token"),
                "orderId" to orderId
            )
            // The orderId is sent as given, with no check here, so an empty string reaches the
            // server unchanged.
            val httpResult = OrderApi.holder.get().getGameTagByOrderId(map)
            if (httpResult.isSuccessful) {
                // postValue can be called from any thread, and observers then receive the value on
                // the main thread.
                labelLiveData.postValue(httpResult.data)
            }
        }
    }

    fun checkShowPop(type : String) {
        launchGo {
            val map = mapOf(
                "token" to userCache.string("user_token"),
                "type" to type
            )
            val httpResult = OrderApi.holder.get().getGoodReputationPopup(map)
            if (httpResult.isSuccessful) {
                goodReputationLiveData.postValue(httpResult.data)
            }
        }
    }

    /**
     * All arguments go into one map. experNum stays an Int while the other fields are Strings, so
     * the map holds mixed value types.
     */
    fun submitEvaluate(orderId: String, aprScore : String, aprContent: String, experNum: Int, tags: String) {
        launchGo {
            val map = mapOf(
                "token" to userCache.string("user_token"),
                "orderId" to orderId,
                "aprScore" to aprScore,
                "aprContent" to aprContent,
                "experNum" to experNum,
                "tags" to tags
            )
            val httpResult = OrderApi.holder.get().appraiseOrder(map)
            // The server message is shown before the success check, so the user sees both success
            // and failure messages.
            showToast(httpResult.message)
            if (httpResult.isSuccessful) {
                evaluateOrderLiveData.postValue(httpResult.data)
            }
        }
    }

}
