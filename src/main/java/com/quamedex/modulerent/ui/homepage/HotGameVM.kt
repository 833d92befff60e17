/*
 * Holds the paging state for the rent list and turns each fetch into one PaginationDataWrapper on
 * resultLiveData. A refresh resets to page 1 and a load-more advances the page. The caller's
 * filter map is merged over fixed base parameters before RentApi.searchRent is called inside
 * launchGo. A failed load-more rolls the page back.
 */
package com.quamedex.modulerent.ui.homepage

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.CommonConfig
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.modulerent.api.RentApi
import com.quamedex.modulerent.vo.RentListBean

class HotGameVM : QuameDexBaseViewModel() {

    val resultLiveData: MutableLiveData<PaginationDataWrapper<RentListBean>> = MutableLiveData()


    /**
     * Page of the latest request, starting at 1.
     */
    private var page = 1

    /**
     * Cleared when a load-more returns no items; only a refresh sets it back to true.
     */
    private var hasMore = true


    fun fetchRentList(
        isShowDialog: Boolean,
        loadMore: Boolean,
        gameFilterParams: Map<String, Any>
    ) {
        if (loadMore) {
            // With no more data, no request is made and NO_MORE is emitted at once, leaving page
            // unchanged.
            if (!hasMore) {
                resultLiveData.setValue(
                    PaginationDataWrapper(
                        null, false, DataLoadState.NO_MORE, page
                    )
                )
                return
            }

            // For example, page 2 becomes 3 before the request; if it fails, page drops back to 2
            // so the next load-more asks for page 3 again.
            page++
        } else {
            page = 1
            hasMore = true
        }

        launchGo({
            val paramsMap = mutableMapOf<String, Any>(
                "isPremium" to 1,
                "android_imei" to CommonConfig.deviceInfo.imei,
                "pageSize" to 10,
                "token" to userCache.string("user_token"),
                "versionCode" to 510,
                "page" to page
            )
            // Filter entries overwrite base entries that share a key.
            paramsMap.putAll(gameFilterParams)

            with(RentApi.instance.searchRent(paramsMap)) {
                if (isSuccessful) {
                    if (loadMore) {
                        hasMore = !(data.isNullOrEmpty())
                    }

                    // An empty later page is reported as NO_MORE, but an empty page 1 still goes
                    // out as SUCCESS so the fragment can show its empty view.
                    if (page > 1 && data.isNullOrEmpty()) {
                        resultLiveData.setValue(
                            PaginationDataWrapper(
                                null, false, DataLoadState.NO_MORE, page
                            )
                        )
                    } else {
                        resultLiveData.postValue(
                            PaginationDataWrapper(
                                data, !loadMore, DataLoadState.SUCCESS, page
                            )
                        )
                    }
                } else {
                    resultLiveData.postValue(
                        PaginationDataWrapper(
                            null, !loadMore, DataLoadState.FAIL, page
                        )
                    )
                    message.showToast()
                    // Only a load-more undoes its increment; a refresh stays on page 1.
                    if (loadMore) page--
                }
            }
        }, {
            // This block reports FAIL and rolls back a load-more page like the
            // unsuccessful-response branch, but shows no toast.
            resultLiveData.postValue(
                PaginationDataWrapper(
                    null, !loadMore, DataLoadState.FAIL, page
                )
            )
            if (loadMore) page--
        }, isShowDialog = isShowDialog)
    }
}
