/*
 * Runs the shop detail screen's server calls and exposes each result through its own
 * MutableLiveData. Each public method sends one ShopApi request inside launchGo. On success it
 * posts the response to its matching LiveData, and on failure it shows the server message as a
 * toast and leaves that LiveData unchanged. Results arrive through postValue, so observers get
 * them asynchronously. The methods share no state beyond their separate LiveData fields, so they
 * can be called in any order.
 */
package com.quamedex.moduleshop.ui

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.SinglePageVO
import com.quamedex.moduleshop.api.ShopApi
import com.quamedex.moduleshop.vo.FilterArrBean
import com.quamedex.moduleshop.vo.GameServiceBean
import com.quamedex.moduleshop.vo.ShopDetailRedPackageVO
import com.quamedex.moduleshop.vo.ShopDetailVO
import com.quamedex.moduleshop.vo.ShopFilterArrBean

class ShopDetailVM : QuameDexBaseViewModel() {
    val filterArr = MutableLiveData<FilterArrBean>()

    val shopFilterArr = MutableLiveData<ShopFilterArrBean>()

    val services = MutableLiveData<List<GameServiceBean>>()

    val shopDetail = MutableLiveData<SinglePageVO<ShopDetailVO>>()

    val collectResult = MutableLiveData<Any?>()

    val redPackage = MutableLiveData<ShopDetailRedPackageVO>()

    val receiveResult = MutableLiveData<Any>()

    fun doCollect(params: Map<String, Any?>) {
        launchGo({
            ShopApi.instance.collectShopAlt(params).apply {
                if (isSuccessful()) {
                    // A null payload becomes a bare Any(), so a successful collect with no body
                    // still sends a non-null signal to observers.
                    collectResult.postValue(data ?: Any())
                } else {
                    message.showToast()
                }
            }
        })
    }

    fun getShopDetailData(params: Map<String, Any?>) {
        launchGo({
            ShopApi.instance.getShopDetail(params).apply {
                if (isSuccessful()) {
                    // A null page falls back to an empty SinglePageVO, so observers get a value on
                    // every success.
                    shopDetail.postValue(data ?: SinglePageVO<ShopDetailVO>())
                } else {
                    message.showToast()
                }
            }
        })
    }

    fun getShopHbList(params: Map<String, Any?>) {
        launchGo({
            ShopApi.instance.getShopRedPackages(params).apply {
                if (isSuccessful()) {
                    redPackage.postValue(data ?: ShopDetailRedPackageVO())
                } else {
                    message.showToast()
                }
            }
        })
    }

    fun loadFilterArr(token: String, gameId: String) {
        launchGo({
            // Only the token and game_id keys are sent, and the map is built inside the coroutine.
            val params = mapOf("token" to token, "game_id" to gameId)
            ShopApi.instance.getFilterList(params).apply {
                if (isSuccessful()) {
                    // Unlike the detail, red-package and term loaders, this one posts the data
                    // with no fallback value.
                    filterArr.postValue(data)
                } else {
                    message.showToast()
                }
            }
        })
    }

    fun loadService(gameId: String, zoneId: String, token: String) {
        launchGo({
            val params = mapOf("game_id" to gameId, "zone_id" to zoneId, "token" to token)
            ShopApi.instance.getServerList(params).apply {
                if (isSuccessful()) {
                    // The data is posted with no fallback, the same as the filter list.
                    services.postValue(data)
                } else {
                    message.showToast()
                }
            }
        })
    }

    fun loadTerm(shopId: String) {
        launchGo({
            // Only the shop id is passed, with no token, and a null result becomes an empty
            // ShopFilterArrBean.
            ShopApi.instance.getMainGame(shopId).apply {
                if (isSuccessful()) {
                    shopFilterArr.postValue(data ?: ShopFilterArrBean())
                } else {
                    message.showToast()
                }
            }
        })
    }

    fun receiveShopHb(token: String, shopId: String, itemId: String) {
        launchGo({
            // The shopId argument is sent under the key shop_uid.
            val params = mapOf("token" to token, "shop_uid" to shopId, "item_id" to itemId)
            ShopApi.instance.receiveShopRedPacket(params).apply {
                if (isSuccessful()) {
                    // Observers get the server's message text, or an empty string, rather than the
                    // response data.
                    receiveResult.postValue(message ?: "")
                } else {
                    message.showToast()
                }
            }
        })

    }

}
