/*
 * Holds the rent screen's state as LiveData and fills it from RentApi calls run through launchGo.
 * Each load method posts its result to one LiveData, so the UI observes those fields instead of
 * getting return values. loadRentList keeps page and hasMore between calls: a refresh resets them,
 * and each load-more builds on the page left by the previous call. The user token is read from
 * userCache for each request, and checkYoungMode also stores its last check time there to space
 * out checks.
 */
package com.quamedex.modulerent.ui.rent

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.CommonConfig
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.util.DateUtils
import com.quamedex.modulerent.api.RentApi
import com.quamedex.modulerent.vo.JPushHBVO
import com.quamedex.modulerent.vo.RentListBean
import com.quamedex.modulerent.vo.RentOneStepBean
import com.quamedex.modulerent.vo.RentScreeningConditionVO
import com.quamedex.modulerent.vo.SearchFoundBean
import com.quamedex.modulerent.vo.YoungOrAntiVO
import com.orhanobut.logger.Logger

class RentVM : QuameDexBaseViewModel() {
    // 筛选条件
    val screeningConditions = MutableLiveData<List<RentScreeningConditionVO>>()

    val searchFoundList = MutableLiveData<List<SearchFoundBean>>()

    val youngModeState = MutableLiveData<YoungOrAntiVO>()

    val jpushHbList = MutableLiveData<List<JPushHBVO>>()



    /**
     * 一步进入租车界面
     */
    val rentOneStep = MutableLiveData<RentOneStepBean>()

    // 列表数据
    val rentListData = MutableLiveData<PaginationDataWrapper<RentListBean>>()
    /**
     * Last requested page; it is raised before a load-more request and lowered again on failure,
     * so the same page is retried.
     */
    private var page = 1
    /**
     * Becomes false once a load-more returns no rows; only a refresh resets it.
     */
    private var hasMore = true
    //============================业务方法================================

    /**
     * 推送的租金券
     */
    fun loadJPushHb(sendno: String){
        launchGo({
            val response = RentApi.instance.getJPushHb(userCache.string("user_token"), sendno)
            if(response.isSuccessful()){
                response.data?.let{
                    // Only a non-empty hb_list is cached as JSON under user_rp_jpush_hb_data and
                    // posted; otherwise earlier cached data stays.
                    if(!it.hb_list.isNullOrEmpty()){
                        userCache.put("user_rp_jpush_hb_data", GsonUtils.toJson(it.hb_list))
                        jpushHbList.postValue(it.hb_list)
                    }
                }
            }
        }, isShowDialog = false)
    }

    /**
     * 加载筛选条件
     */
    fun loadScreeningConfig() {
        launchGo({
            val resp = RentApi.instance.getSearchItemList()
            if (resp.isSuccessful()) {
                // A null body posts an empty list; a failed response posts nothing.
                screeningConditions.postValue(resp.data ?: emptyList())
            }
        }, isShowDialog = false)
    }

    fun loadSearchFound(gid : String){
        // An empty gid skips the request and leaves searchFoundList unchanged.
        if (gid.isEmpty()) return
        launchGo({
            val resp = RentApi.instance.getGameRecKeywords(gid)
            if (resp.isSuccessful()) {
                searchFoundList.postValue(resp.data?.list ?: emptyList())
            }
        }, isShowDialog = false)
    }


    /**
     * 加载列表
     */
    fun loadRentList(isShowDialog: Boolean, loadMore: Boolean, gameFilterParams: Map<String, Any>) {
        if (loadMore) {
            if (!hasMore) {
                rentListData.value = PaginationDataWrapper(isRefresh = false, loadState = DataLoadState.NO_MORE, page = page)
                return
            }
            page++
        } else {
            page = 1
            hasMore = true
        }
        // Filter entries are added after the base parameters, so a filter key equal to one of
        // them, such as page, overrides it.
        launchGo(block = {
            // 结果未使用
            userCache.string("user_token").length
            val params = mutableMapOf<String, @JvmSuppressWildcards Any>(
                "isPremium" to 1,
                "android_imei" to CommonConfig.deviceInfo.imei,
                "pageSize" to 10,
                "token" to userCache.string("user_token"),
                "versionCode" to 510,
                "page" to page
            )

            params.putAll(gameFilterParams)

            val resp = RentApi.instance.searchRent(params)

            if (resp.isSuccessful()) {
                // 如果是加载更多，且返回数据为空，标记为无更多数据
                if (loadMore) {
                    // Set only on load-more, so an empty first page leaves hasMore true.
                    hasMore = resp.data.isNullOrEmpty().not()
                }
                // 处理空数据（非第一页且为空）
                if (page > 1 && resp.data.isNullOrEmpty()) {
                    // An empty page beyond the first is reported as NO_MORE rather than SUCCESS.
                    rentListData.value = PaginationDataWrapper(isRefresh = !loadMore, loadState = DataLoadState.NO_MORE, page = page)
                } else {
                    rentListData.postValue(PaginationDataWrapper(
                        data = resp.data,
                        isRefresh = !loadMore,
                        loadState = DataLoadState.SUCCESS,
                        page = page
                    ))
                }
            } else {
                rentListData.postValue(PaginationDataWrapper(isRefresh = !loadMore, loadState = DataLoadState.FAIL, page = page))
                // Example: a failed load-more of page 4 returns page to 3, so the next load-more
                // asks for page 4 again.
                if (loadMore && page > 1) page--
                resp.message.showToast()
            }

        }, error = {
            rentListData.postValue(PaginationDataWrapper(isRefresh = !loadMore, loadState = DataLoadState.FAIL, page = page))
            if (loadMore && page > 1) page--
        },
            isShowDialog = isShowDialog
        )
    }


    /**
     * 检查青少年模式/防沉迷
     */
    fun checkYoungMode() {
        val token = userCache.string("user_token")
        // Without a token no request is made and no timestamp is stored.
        if (TextUtils.isEmpty(token)) {
            Logger.d("用户未登录，不发起青少年模式或者防沉迷模式检测")
            return
        }

        val currentTime = DateUtils.currentTimeSeconds()
        // Values are in seconds: with a last check at 1000 and now 1800 the gap is 800, under 15 *
        // 60 = 900, so the method returns early.
        val lastCheckTime = userCache.get("isRentListAntiIndulgeLastTime", 0L) as Long

        // 防抖逻辑：15分钟内不重复检查
        if (currentTime - lastCheckTime < 15 * 60) return
        // The time is saved before the request, so a failed check still blocks another one for 15
        // minutes.
        userCache.put("isRentListAntiIndulgeLastTime", DateUtils.currentTimeSeconds())

        // A response without data still posts a new YoungOrAntiVO with showAntiTips false;
        // otherwise showAntiTips follows isSuccessful.
        launchGo(block = {
            val resp = RentApi.instance.checkAntiIndulge(token)
            // 即使请求失败，也根据 isSuccessful 设置提示

            // 构建 VO
            val vo = resp.data?.apply { showAntiTips = resp.isSuccessful() } ?: YoungOrAntiVO().apply { showAntiTips = false }

            youngModeState.postValue(vo)
        }, isShowDialog = false)
    }
}
