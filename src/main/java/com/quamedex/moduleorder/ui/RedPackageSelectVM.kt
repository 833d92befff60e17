/*
 * Loads usable red packages page by page and publishes each result through one LiveData as a
 * `PaginationDataWrapper`. `pageIndex` and `hasMore` persist between calls. A refresh resets them.
 * A load-more advances the page before requesting it and steps back on failure. Every emission
 * carries `isFirstPage` and a load state, so the observer can decide whether to replace the list,
 * append to it, or end paging.
 */
package com.quamedex.moduleorder.ui

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.modulecommonex.vo.PlatformRedPackage
import com.quamedex.moduleorder.api.OrderApi

class RedPackageSelectVM : QuameDexBaseViewModel() {
    private var pageIndex = 1
    private var hasMore = true
    private val redPackages = MutableLiveData<PaginationDataWrapper<PlatformRedPackage>>()

    fun getRedPackages(): MutableLiveData<PaginationDataWrapper<PlatformRedPackage>> = redPackages

    fun loadRedPackages(rentId: String, redPackageType: Int, envId: String, isShowDialog: Boolean, isLoadMore: Boolean) {
        if (isLoadMore) {
            if (!hasMore) {
                // A previous load-more came back empty, so this answers NO_MORE without calling
                // the server.
                redPackages.value = PaginationDataWrapper(isFirstPage = false, loadState = DataLoadState.NO_MORE, page = pageIndex)
                return
            }
            // The page is advanced before the request, and both failure paths undo this so a retry
            // asks for the same page.
            pageIndex++
        } else {
            pageIndex = 1
            hasMore = true
        }
        launchGo({
            val argsData = mutableMapOf<String, Any>()
            argsData["token"] = userCache.string("user_token")
            // Only red package type 1 is paged; other types always request the first page
            argsData["page"] = if (redPackageType == 1) pageIndex else 1
            argsData["hao_id"] = rentId
            argsData["type"] = redPackageType
            if (envId.isNotEmpty()) argsData["envid"] = envId
            val api = OrderApi.instance
            val response = api.getUsableRedPackageList(argsData)
            if (response.isSuccessful) {
                if (isLoadMore) {
                    // Only load-more updates `hasMore`. For example, if page 3 returns nothing,
                    // `hasMore` becomes false and the next load-more stops at the early return
                    // above.
                    hasMore = !response.data.isNullOrEmpty()
                }
                // An empty result past page 1 is reported as NO_MORE rather than an empty SUCCESS
                // page.
                if (pageIndex > 1 && response.data.isNullOrEmpty()) {
                    redPackages.value = PaginationDataWrapper(isFirstPage = false, loadState = DataLoadState.NO_MORE, page = pageIndex)
                } else {
                    redPackages.postValue(PaginationDataWrapper(response.data, isFirstPage = !isLoadMore, loadState = DataLoadState.SUCCESS, page = pageIndex))
                }
            } else {
                redPackages.postValue(PaginationDataWrapper(data = null, isFirstPage = !isLoadMore, loadState = DataLoadState.FAIL, page = pageIndex))
                // Rolling back keeps the next load-more on the page that failed.
                if (isLoadMore) pageIndex--
            }
        }, {
            // This second block handles errors thrown during the request, with the same FAIL
            // result and page rollback as an unsuccessful response.
            redPackages.postValue(PaginationDataWrapper(data = null, isFirstPage = !isLoadMore, loadState = DataLoadState.FAIL, page = pageIndex))
            if (isLoadMore) pageIndex--
        }, isShowDialog = isShowDialog)
    }
}
