/*
 * Loads two lists for a tenant lease order screen, "may like" items and frequently leased
 * accounts, and publishes each through its own LiveData field. Each loader runs inside launchGo,
 * sends the cached user token as its only parameter, and either posts the response data or shows
 * the response message as a toast. Lease order details are not stored here; the API's LiveData is
 * handed straight to the caller.
 */
package com.quamedex.moduleorder.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.moduleorder.api.OrderApi
import com.quamedex.moduleorder.vo.FrequentlyLeaseVO
import com.quamedex.moduleorder.vo.LeaseOrderDetailBean
import com.quamedex.moduleorder.vo.MayLikeVO

class TenantLeaseOrderVM : QuameDexBaseViewModel() {


    private val frequentlyLeaseData = MutableLiveData<List<FrequentlyLeaseVO>>()
    private val mayLikeData = MutableLiveData<List<MayLikeVO>>()

    /**
     * Returns the mutable holder itself, so observers could also write to it.
     */
    fun getMayLikeData(): MutableLiveData<List<MayLikeVO>> {
        return mayLikeData
    }

    fun getFrequentlyLeaseData(): MutableLiveData<List<FrequentlyLeaseVO>> {
        return frequentlyLeaseData
    }

    fun loadLikeData() {

        launchGo {
            // Only the token is sent; no paging or filter values.
            val parans = mutableMapOf<String, Any>(
                "token" to userCache.string("user_token"),
            )
            val response = OrderApi.holder.instance.searchMayLike(parans)
            if (response.isSuccessful()){
                // postValue can be called from any thread. On failure the previous value stays in
                // place.
                getMayLikeData().postValue(response.data)
            }else {
                showToast(response.message)
            }
        }
    }

    fun loadOftenData() {
        launchGo {
            val parans = mutableMapOf<String, Any>(
                "token" to userCache.string("user_token"),
            )
            val response = OrderApi.holder.instance.getFrequentlyLeaseAccounts(parans)
            if (response.isSuccessful()){
                getFrequentlyLeaseData().postValue(response.data)
            }else {
                showToast(response.message)
            }
        }
    }

    /**
     * Nothing is cached in this view model; the caller observes whatever LiveData the API returns
     * for the given map.
     */
    fun fetchLeaseOrderDetails(map: Map<String, Any>): LiveData<ApiResponse<List<LeaseOrderDetailBean>>> {
        return OrderApi.holder.instance.observeRentOrders(map)
    }


}
