/*
 * Loads a paged list of appraisals for one rent item and toggles its collected state through
 * RentApi, posting results to LiveData for the screen to observe. Both calls run inside launchGo
 * and read the user token from userCache. Only the appraisal loader reads or changes page.
 */
package com.quamedex.modulerent.ui

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.helper.showToast
import com.quamedex.modulerent.api.RentApi

class AppraiseDetailVM : QuameDexBaseViewModel() {

    /**
     * Last page that loaded successfully. It starts at 1, so a first non-refresh load asks for
     * page 2.
     */
    var page = 1

    val appraiseDetailLiveData = MutableLiveData<Any>()

    /**
     * Only true is ever posted, and only after a successful toggle. A failed toggle posts nothing
     * here.
     */
    val collectLiveData = MutableLiveData<Boolean>()

    fun collectSwitch(isCollected: Boolean, rentId: String?) {
        launchGo {
            // The sent "val" is the opposite of the current state: 0 when already collected, 1
            // when not. rentId must be non-null, or the !! throws inside the coroutine.
            val params = mapOf(
                "token" to userCache.string("user_token"),
                "gid" to rentId!!,
                "type" to 4,
                "val" to if (isCollected) 0 else 1
            )
            val result = RentApi.instance.setCollect(params)
            if (result.isSuccessful()) {
                collectLiveData.postValue(true)
            }
            // The server message is toasted after every response, both on success and on failure.
            result.message.toString().showToast()
        }
    }

    /**
     *	  评价接口
     */
    fun getAppraiseDetail(isRefresh: Boolean, rentId: String, order_type: Int, pageSize: Int) {
        // The requested page is worked out before the request starts. A refresh asks for page 1;
        // otherwise the next page. The page number is only stored once the load succeeds.
        val requestPage = if (isRefresh) 1 else page + 1
        launchGo {
            val params = mapOf(
                "token" to userCache.string("user_token"),
                "page" to requestPage,
                "actId" to rentId,
                "order_type" to order_type,
                "pageSize" to pageSize
            )
            val result = RentApi.instance.getAppraiseList(params)
            if (result.isSuccessful()) {
                // Example: page is 3 and a load-more asks for 4. On success page becomes 4. On
                // failure it stays 3, so the next load-more asks for 4 again.
                page = requestPage
                appraiseDetailLiveData.postValue(result.data)
            } else {
                result.message.toString().showToast()
            }
        }
    }

}
