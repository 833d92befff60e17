/*
 * Backs the order detail screens with server calls and holds their results. Most methods run one
 * OrderApi request inside launchGo, usually with the token read from the user cache, and post the
 * outcome to their own LiveData. Several of them show the server message as a toast on failure and
 * post nothing. qqNumber and qqKey are plain fields filled by loadQqGroup. reportToolCheck and
 * startGame work on the device without a request, and fetchOrderInfo returns its response to a
 * suspending caller instead of posting it.
 */
package com.quamedex.moduleorder.ui

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.util.PackageHelper
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.modulecommonex.vo.fastlogin.AutoLoginToolsVO
import com.quamedex.modulecommonex.vo.fastlogin.AutoLoginWhiteToolVO
import com.quamedex.modulecommonex.vo.fastlogin.GameInfoVO
import com.quamedex.moduleorder.api.OrderApi
import com.quamedex.moduleorder.vo.AccountRecommVO
import com.quamedex.moduleorder.vo.CreditScoreLimitVO
import com.quamedex.moduleorder.vo.LeaseOrderDetailBean
import com.quamedex.moduleorder.vo.StartGameLocalVO

/**
 * View model shared by OrderDetailActivity, its three fragments and NewTsComplaintActivity: the
 * order's detail, cancel, complaint cancel, complaint limit, replacement check, unfreeze, QQ group
 * and the "may like" list.
 */
class NewOrderDetailVM : QuameDexBaseViewModel() {
    var lastOrderId: String? = null
    var gameInfo: GameInfoVO? = null
    /**
     * Empty until loadQqGroup succeeds; a failed call leaves both fields as they were.
     */
    var qqNumber: String = ""
    var qqKey: String = ""

    val leaseOrderDetailLiveData = MutableLiveData<LeaseOrderDetailBean>()
    val gameInfoLiveData = MutableLiveData<GameInfoVO>()
    /** key: the device is rooted and the game forbids it; value: a forbidden tool is installed. */
    val payResultLiveData = MutableLiveData<Map<Boolean, Boolean>>()
    val complainResultLiveData = MutableLiveData<Any>()
    val orderCancelLiveData = MutableLiveData<Boolean>()
    val replaceLiveData = MutableLiveData<Boolean>()
    val djAccLiveData = MutableLiveData<String>()
    val autoLoginLiveData = MutableLiveData<Map<String, Any>>()
    val shHelpImagesLiveData = MutableLiveData<ArrayList<String>>()
    val creditScoreLimitLiveData = MutableLiveData<CreditScoreLimitVO?>()
    /** first: a "load more" page; second: the page. */
    val accountRecommLiveData = MutableLiveData<Pair<Boolean, AccountRecommVO?>>()

    /**
     * Read from the cache on each call rather than kept, so a request carries the token stored at
     * that moment.
     */
    private fun token() = userCache.string("user_token")

    fun loadOrderDetailData(orderId: String?, type: Int) {
        launchGo {
            // A null orderId is sent as an empty id rather than left out.
            val response = OrderApi.instance.getOrderDetail(mapOf("token" to token(), "id" to orderId.orEmpty(), "type" to type))
            // A success with null data is treated like a failure: a toast and no post.
            if (response.isSuccessful() && response.data != null) {
                leaseOrderDetailLiveData.postValue(response.data)
            } else {
                showToast(response.message)
            }
        }
    }

    fun getAutoLoginGameMsg(gameId: String) {
        launchGo {
            val response = OrderApi.instance.autoLoginGames(mapOf("token" to token(), "gameid" to gameId))
            if (response.isSuccessful() && response.data != null) {
                gameInfoLiveData.postValue(response.data)
            } else {
                showToast(response.message)
            }
        }
    }

    /**
     * Posts whether the device is rooted while the game forbids root (writeRoot "1"), and whether a
     * tool of the list that the white list does not allow is installed.
     */
    fun reportToolCheck(toolList: ArrayList<AutoLoginToolsVO>, whiteList: ArrayList<AutoLoginWhiteToolVO>, writeRoot: String) {
        val context = com.quamedex.libbase.context.DFContextPotion.currentActivity()
        val allowed = whiteList.mapNotNull { it.app_bao }.toSet()
        // Short-circuits to false when there is no current activity, so no package is checked.
        // Tools with a null or empty package are skipped, and white-listed packages never count.
        val hasTool = context != null && toolList.any { tool ->
            val pkg = tool.toolBao
            !pkg.isNullOrEmpty() && pkg !in allowed && PackageHelper.isPackageInstalled(context, pkg)
        }
        // Only the exact string "1" turns the check on; it then looks for an su binary at two
        // fixed paths. Example: writeRoot "1", /system/xbin/su present and no tool installed posts
        // {true=false}.
        val rooted = writeRoot == "1" && listOf("/system/bin/su", "/system/xbin/su").any { java.io.File(it).exists() }
        payResultLiveData.postValue(mapOf(rooted to hasTool))
    }

    fun cancelComplain(orderId: String, complainId: String) {
        launchGo {
            val response = OrderApi.instance.cancelComplaint(mapOf("token" to token(), "orderId" to orderId, "complainId" to complainId))
            // The message is shown and the status posted whether or not the request succeeded.
            showToast(response.message)
            complainResultLiveData.postValue(response.status)
        }
    }

    fun cancelOrder(params: MutableMap<String, String?>) {
        launchGo {
            // params go to the server as given; this method adds no token.
            val response = OrderApi.instance.cancelRentOrder(params)
            showToast(response.message)
            orderCancelLiveData.postValue(response.isSuccessful())
        }
    }

    fun startGame(activity: FragmentActivity, token: String, startGameLocalVO: StartGameLocalVO) {
        // A new OrderSuccessVM is built for each call, so nothing carries over between starts
        // through it.
        OrderSuccessVM().startGameFlow(activity, token, startGameLocalVO)
    }

    fun loadQqGroup() {
        launchGo {
            val response = OrderApi.instance.getQuickQQGroup()
            if (response.isSuccessful()) {
                qqNumber = response.data?.qq.orEmpty()
                qqKey = response.data?.key.orEmpty()
            }
        }
    }

    fun checkIsReplace(orderId: String) {
        launchGo {
            val response = OrderApi.instance.isReplaceByOrder(mapOf("token" to token(), "orderId" to orderId))
            // Only a success whose data is exactly "1" posts true; data "0", null data or any
            // failure posts false.
            replaceLiveData.postValue(response.isSuccessful() && response.data == "1")
        }
    }

    /** Asks the server to unfreeze the account; the answer is the id of the job to poll. */
    fun postDjAccount(orderId: String, code: String) {
        launchGo {
            val response = OrderApi.instance.enableAutoInsert(mapOf("token" to token(), "orderId" to orderId, "code" to code))
            if (response.isSuccessful()) {
                // A null job id is posted as an empty string, so observers still receive a value.
                djAccLiveData.postValue(response.data.orEmpty())
            } else {
                showToast(response.message)
            }
        }
    }

    /** Polls the unfreeze job; posts {status, data}: 1 done, 0 failed, else still running. */
    fun postEditDjInfo(cloudPhoneId: String) {
        launchGo({
            val response = OrderApi.instance.getAutoInsertResult(mapOf("token" to token(), "id" to cloudPhoneId))
            // data falls back to the message and then to an empty string, so the data entry is
            // never null. Example: status 0, data null, message "x" posts {status=0, data=x}.
            autoLoginLiveData.postValue(mapOf("status" to response.status, "data" to (response.data ?: response.message.orEmpty())))
        }, isShowDialog = false)
    }

    /**
     * Returns the raw response with no toast or post; the caller must suspend and handle failure
     * itself.
     */
    suspend fun fetchOrderInfo(token: String, orderId: String, source: Int): ApiResponse<String> =
        OrderApi.instance.resetQueue(token, orderId, source)

    fun requestShHelpImages(context: Context, gid: String) {
        launchGo({
            val response = OrderApi.instance.getLoginGameHelpImg(gid)
            // A failure or null data posts an empty list, so each completed request gives
            // observers a list.
            shHelpImagesLiveData.postValue(if (response.isSuccessful()) response.data ?: arrayListOf() else arrayListOf())
        }, isShowDialog = false)
    }

    fun checkTsLimit(orderId: String) {
        launchGo {
            val response = OrderApi.instance.getCreditScoreLimit(mapOf("token" to token(), "orderId" to orderId))
            if (response.isSuccessful()) {
                // A successful response with null data posts null.
                creditScoreLimitLiveData.postValue(response.data)
            } else {
                showToast(response.message)
            }
        }
    }

    fun loadLikeDataMore(isMore: Boolean, params: Map<String, Any?>) {
        launchGo({
            val response = OrderApi.instance.fetchRecommendedAccounts(params)
            // A failed response posts null as the page but keeps the isMore flag.
            accountRecommLiveData.postValue(isMore to (if (response.isSuccessful()) response.data else null))
        }, isShowDialog = false)
    }
}
