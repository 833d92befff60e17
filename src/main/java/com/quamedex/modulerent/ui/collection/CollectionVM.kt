/*
 * Loads paged lists of the user's collected rentals and browse history, either from the server or
 * from a locally cached JSON record, and deletes entries from either list. Each load method picks
 * the page to request, calls RentApi inside launchGo, and publishes a PaginationDataWrapper to
 * accountResult or browseResult. Deletions report the affected id through deletedIdsLive. All
 * three load methods share one mPageIndex and mHasMoreData pair, so a first-page load through any
 * of them resets the paging that the others continue from.
 */
package com.quamedex.modulerent.ui.collection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.modulerent.api.RentApi
import com.quamedex.modulerent.vo.RentListBean
import com.google.gson.reflect.TypeToken

class CollectionVM : QuameDexBaseViewModel() {

    // 用于通知页面某个收藏项被删除了，页面可以选择性地刷新或移除
    private val _deletedIds = MutableLiveData<String>()
    val deletedIdsLive: LiveData<String> = _deletedIds
    /**
     * The wrapper's second argument is !isMore, so it is true for a first-page load and false for
     * appended pages.
     */
    val accountResult = MutableLiveData<PaginationDataWrapper<RentListBean>>()
    val browseResult = MutableLiveData<PaginationDataWrapper<RentListBean>>()
    private var mPageIndex = 1 // 内部分页状态
    private var mHasMoreData = true // 内部分页状态

    /**
     * 同步收藏列表
     * @param isShowDialog 是否显示加载框
     * @param isMore 是否加载更多
     */
    fun syncAccountCollection(isShowDialog: Boolean, isMore: Boolean) {
        // Without a stored token the call returns silently and posts nothing, so observers keep
        // their previous state.
        if (userCache.string("user_token").isEmpty()) return

        if (isMore) {
            if (!mHasMoreData) {
                // Once an empty later page has been seen, load-more answers NO_MORE at once
                // without a request and reports the current page number unchanged.
                accountResult.value = PaginationDataWrapper(null, false, DataLoadState.NO_MORE, mPageIndex)
                return
            }
            // The page is advanced before the request and rolled back if the request fails.
            mPageIndex++
        } else {
            mPageIndex = 1
            mHasMoreData = true
        }

        launchGo(
            {
                val param = mapOf(
                    "status" to "",
                    "pageSize" to 10,
                    "token" to userCache.string("user_token"),
                    "page" to mPageIndex
                )
                val response = RentApi.instance.getCollectList(param)

                if (response.isSuccessful()) {
                    val list = response.data
                    // mHasMoreData only changes on load-more. A first page, even an empty one,
                    // leaves it true, and the first empty later page sets it false so that further
                    // load-more calls stop at the check above.
                    if (isMore) mHasMoreData = list?.isNotEmpty() == true

                    // From page 2 onward, an empty or null list becomes NO_MORE instead of
                    // SUCCESS. On page 1 an empty list is still reported as SUCCESS.
                    if (mPageIndex > 1 && (list.isNullOrEmpty())) {
                        accountResult.value = PaginationDataWrapper(null, false, DataLoadState.NO_MORE, mPageIndex)
                    } else {
                        accountResult.postValue(PaginationDataWrapper(list, !isMore, DataLoadState.SUCCESS, mPageIndex))
                    }
                } else {
                    // The FAIL result carries the page that was tried before it is rolled back. If
                    // page 3 fails, observers see 3 and mPageIndex returns to 2, so the next
                    // load-more asks for page 3 again.
                    accountResult.postValue(PaginationDataWrapper(null, !isMore, DataLoadState.FAIL, mPageIndex))
                    if (isMore) mPageIndex--
                    response.message.showToast()
                }
            },
            {
                // This block repeats the failure branch's report and page rollback, but without a
                // toast.
                accountResult.postValue(PaginationDataWrapper(null, !isMore, DataLoadState.FAIL, mPageIndex))
                if (isMore) mPageIndex--
            },
            isShowDialog = isShowDialog
        )
    }

    /**
     * 同步远程浏览记录
     */
    fun syncServerBrowseCollection(isShowDialog: Boolean, isMore: Boolean) {
        if (isMore) {
            if (!mHasMoreData) {
                browseResult.value = PaginationDataWrapper(null, false, DataLoadState.NO_MORE, mPageIndex)
                return
            }
            mPageIndex++
        } else {
            mPageIndex = 1
            mHasMoreData = true
        }

        launchGo(
            {
                val param = mapOf(
                    "pageSize" to 10,
                    "token" to userCache.string("user_token"),
                    "page" to mPageIndex
                )
                val response = RentApi.instance.getVisitList(param)

                if (response.isSuccessful()) {
                    val pageData = response.data
                    // The visit endpoint wraps its items in a list field, so emptiness is judged
                    // on pageData.list, not on pageData itself.
                    if (isMore) mHasMoreData = pageData?.list?.isNotEmpty() == true

                    val list = pageData?.list
                    if (mPageIndex > 1 && (list.isNullOrEmpty())) {
                        browseResult.value = PaginationDataWrapper(null, false, DataLoadState.NO_MORE, mPageIndex)
                    } else {
                        browseResult.postValue(PaginationDataWrapper(list, !isMore, DataLoadState.SUCCESS, mPageIndex))
                    }
                } else {
                    browseResult.postValue(PaginationDataWrapper(null, !isMore, DataLoadState.FAIL, mPageIndex))
                    if (isMore) mPageIndex--
                    response.message.showToast()
                }
            },
            {
                browseResult.postValue(PaginationDataWrapper(null, !isMore, DataLoadState.FAIL, mPageIndex))
                if (isMore) mPageIndex--
            },
            isShowDialog = isShowDialog
        )
    }

    /**
     * 加载本地浏览记录
     */
    fun loadLocalVisitRecord(isShowDialog: Boolean, isMore: Boolean) {
        // Local records form a single page. The launch block clears mHasMoreData, so any later
        // load-more stops here with NO_MORE until a first-page load through either sync method
        // resets it.
        if (isMore && !mHasMoreData) {
            browseResult.value = PaginationDataWrapper(null, false, DataLoadState.NO_MORE, mPageIndex)
            return
        }

        launchGo(
            {
                mHasMoreData = false
                val recordInfo = userCache.string("order_nologin_browse_data")

                if (recordInfo.isEmpty()) {
                    // A missing record still counts as a successful first page, with a null list
                    // and page 1.
                    browseResult.postValue(PaginationDataWrapper(null, true, DataLoadState.SUCCESS, 1))
                    return@launchGo
                }

                // A TypeToken keeps the List<RentListBean> element type, which a plain class
                // literal would lose to generic erasure.
                val type = object : TypeToken<List<RentListBean>>() {}.type
                val listData = GsonUtils.fromJson<List<RentListBean>>(recordInfo, type)
                browseResult.postValue(PaginationDataWrapper(listData, true, DataLoadState.SUCCESS, 1))
            },
            isShowDialog = isShowDialog
        )
    }


    /**
     * 删除收藏
     * @param gids 收藏ID
     */
    fun deleteAccountCollection(gids: String) {
        launchGo(
            {
                val param = mapOf(
                    "type" to "4",
                    "gid" to gids,
                    "val" to 0,
                    "token" to userCache.string("user_token")
                )

                val response = RentApi.instance.setCollectResult(param)

                if (response.isSuccessful()) {
                    // Only a successful response notifies observers, with the same gids string
                    // that was sent. The server message is toasted either way.
                    _deletedIds.postValue(gids)
                }
                response.message.showToast()
            }
        )
    }

    /**
     * 删除浏览记录
     * @param gids 浏览记录ID
     */
    fun deleteBrowseCollection(gids: String) {
        launchGo(
            {
                val param = mapOf(
                    "actids" to gids,
                    "token" to userCache.string("user_token")
                )
                // Browse entries are deleted by sending gids as actids. On success the id string
                // goes to the same deletedIdsLive as collection deletions, so the value alone does
                // not tell observers which list it came from.
                val response = RentApi.instance.deleteVisit(param)
                if (response.isSuccessful()) {
                    _deletedIds.postValue(gids)
                }
                response.message.showToast()
            }
        )
    }


}
