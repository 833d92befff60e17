/*
 * Holds two LiveData streams filled by the same shop index request: one for the hall list with
 * filters and one for keyword search. Each call runs in launchGo without a dialog. A successful
 * reply with null data is replaced by an empty ShopHallVO so observers still fire. A failed reply
 * only shows a toast and posts nothing.
 */
package com.quamedex.moduleshop.ui

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.helper.showToast
import com.quamedex.modulecommonex.vo.ShopHallVO
import com.quamedex.moduleshop.api.ShopApi

/**
 * 精品汇
 */
class ShopHallFragmentVM : QuameDexBaseViewModel() {
    /**
     * Observed by ShopHallFragment; posted once per successful loadShopHallData call.
     */
    private val shopHallLiveData = MutableLiveData<ShopHallVO>()

    //搜索店铺数据
    private val searchLiveData = MutableLiveData<ShopHallVO>()

    fun getSearchData(): MutableLiveData<ShopHallVO> {
        return searchLiveData
    }

    fun getShopHallData(): MutableLiveData<ShopHallVO> {
        return shopHallLiveData
    }

    /**
     * Sends page, token, gameId and the sort fields as order_name and order_type. postValue
     * delivers to observers on the main thread.
     */
    fun loadShopHallData(page: Int, token: String, gameId: String, orderName: String, orderType: String) {
        launchGo({
            val map = mapOf<String, Any>(
                "page" to page,
                "token" to token,
                "gameId" to gameId,
                "order_name" to orderName,
                "order_type" to orderType
            )
            val response = ShopApi.instance.getShopHomeIndex(map)
            if (response.isSuccessful()) {
                val data = response.data ?: ShopHallVO()
                shopHallLiveData.postValue(data)
            }else{
                showToast(response.message)
            }
        }, isShowDialog = false)
    }

    /**
     * Uses the same endpoint with a keyword, no gameId and a fixed order_name. Results go only to
     * searchLiveData.
     */
    fun searchShopData(page: Int, token: String, keyword:String) {
        launchGo({
            val map = mapOf<String, Any>(
                "page" to page,
                "token" to token,
                "keyword" to keyword,
                "order_name" to "zonghe"
            )
            val response =  ShopApi.instance.getShopHomeIndex(map)
            if (response.isSuccessful()) {
                val data = response.data ?: ShopHallVO()
                searchLiveData.postValue(data)
            }else{
                showToast(response.message)
            }
        }, isShowDialog = false)
    }
}
