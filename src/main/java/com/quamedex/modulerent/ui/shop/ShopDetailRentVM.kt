/*
 * Loads one page of a shop's rent list through RentApi and publishes it on rentData, which
 * ShopDetailRentListFragment observes.
 */
package com.quamedex.modulerent.ui.shop

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.SinglePageVO
import com.quamedex.modulerent.api.RentApi
import com.quamedex.modulerent.vo.ShopDetailRentVO

class ShopDetailRentVM : QuameDexBaseViewModel() {

    val rentData = MutableLiveData<SinglePageVO<ShopDetailRentVO>>()

    fun loadShopDetailRent(params: Map<String, Any>) {
        launchGo({
            RentApi.instance.getShopDetail(params).let {
                // A success with no data posts an empty SinglePageVO so the observer still runs; a
                // failure only shows the server message, and rentData keeps its old value.
                if (it.isSuccessful) rentData.postValue(it.data ?: SinglePageVO())
                else showToast(it.message)
            }
        }, isShowDialog = false
        )
    }
}
