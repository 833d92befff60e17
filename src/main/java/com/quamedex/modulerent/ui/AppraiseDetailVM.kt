package com.quamedex.modulerent.ui

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.helper.showToast
import com.quamedex.modulerent.api.RentApi

class AppraiseDetailVM : QuameDexBaseViewModel() {

    var page = 1

    val appraiseDetailLiveData = MutableLiveData<Any>()

    val collectLiveData = MutableLiveData<Boolean>()

    fun collectSwitch(isCollected: Boolean, rentId: String?) {
        launchGo {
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
            // The server message is shown on success and on failure alike.
            result.message.toString().showToast()
        }
    }

    /**
     *	  评价接口
     */
    fun getAppraiseDetail(isRefresh: Boolean, rentId: String, order_type: Int, pageSize: Int) {
        // The page number is set before the request starts, so the request uses the new value. A
        // refresh resets it to 1; otherwise it moves to the next page whether or not the load
        // later succeeds.
        page = if (isRefresh) 1 else page + 1
        launchGo {
            val params = mapOf(
                "token" to userCache.string("user_token"),
                "page" to page,
                "actId" to rentId,
                "order_type" to order_type,
                "pageSize" to pageSize
            )
            val result = RentApi.instance.getAppraiseList(params)
            if (result.isSuccessful()) {
                appraiseDetailLiveData.postValue(result.data)
            } else {
                result.message.toString().showToast()
            }
        }
    }

}
