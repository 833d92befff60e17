/*
 * Loads the user's collected shops page by page and removes shop collections, publishing the
 * results through LiveData. syncShopCollection first resets or advances the shared page and
 * hasMore state, then launches the request and posts a PaginationDataWrapper marked SUCCESS, FAIL
 * or NO_MORE. A failed load-more moves page back, so the next load-more asks for the same page.
 * deleteAccountCollection posts the removed ids to deletedGidsLive only when the server reports
 * success.
 */
package com.quamedex.moduleshop.ui.collection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.modulecommonex.vo.ShopDataVo
import com.quamedex.moduleshop.api.ShopApi

class ShopCollectionVM : QuameDexBaseViewModel() {

    /**
     * Each emission carries the items, a flag that is true for a refresh and false for load-more,
     * a load state and the page number.
     */
    val shopList = MutableLiveData<PaginationDataWrapper<ShopDataVo>>() //店铺数据

    private var page = 1
    /**
     * Only a refresh sets this back to true, and only load-more responses update it; once it is
     * false, load-more emits NO_MORE without a request.
     */
    private var hasMore = true
    private val deletedGids = MutableLiveData<String>() //删除的集合
    val deletedGidsLive = deletedGids as LiveData<String>

    /**
     * 删除店铺收藏
     */
    fun deleteAccountCollection(gids: String) {
        launchGo({
            val params = mapOf(
                //店铺id
                "shop_id" to gids,
                "type" to "2",
                "token" to userCache.string("user_token")

            )
            val res = ShopApi.instance.collectShop(params)
            if (res.isSuccessful()) {
                // Observers get back the same gids string that was passed in.
                deletedGids.postValue(gids)
            }
            // The server message is shown on success and on failure.
            showToast(res.message)
        })
    }

    /**
     * 同步店铺集合数据
     */
    fun syncShopCollection(
        isShowDialog: Boolean,
        loadMore: Boolean,
    ) {
        // Example: with page 3, load-more advances to 4 while hasMore is true, and a refresh
        // resets it to 1.
        if (loadMore) {
            if (!hasMore) {
                shopList.value =
                    PaginationDataWrapper(null, false, DataLoadState.NO_MORE, page)
                return
            }
            page++
        } else {
            page = 1
            hasMore = true
        }
        launchGo({
            val map = mapOf(
                "is_collect" to "1",
                "pageSize" to 10,
                "token" to userCache.string("user_token"),
                "page" to page
            )
            var res = ShopApi.instance.getShopHall(map)
            if (res.isSuccessful()) {
                if (loadMore) {
                    //上拉加载更多
                    hasMore = res.data?.list?.isNotEmpty() == true
                }
                val list = res.data?.list
                // An empty page 4 reports NO_MORE, while an empty page 1 still reports SUCCESS, so
                // the list clears.
                if (page > 1 && list.isNullOrEmpty()) {
                    shopList.value =
                        PaginationDataWrapper(null, false, DataLoadState.NO_MORE, page)
                } else {
                    shopList.postValue(
                        PaginationDataWrapper(
                            list,
                            !loadMore,
                            DataLoadState.SUCCESS,
                            page
                        )
                    )
                }
            } else {
                shopList.postValue(
                    PaginationDataWrapper(
                        null,
                        !loadMore,
                        DataLoadState.FAIL,
                        page
                    )
                )
                showToast(res.message)
                // Undoes the increment from the load-more branch.
                if (loadMore) page--
            }
        }, {
            // Posts the same FAIL state and page rollback as a non-successful response.
            shopList.postValue(PaginationDataWrapper(null, !loadMore, DataLoadState.FAIL, page))
            if (loadMore) page--
        }, isShowDialog = isShowDialog)
    }
}
