/*
 * Backs a rental-account detail screen. Each fetch method builds a parameter map around the cached
 * "user_token" and calls RentApi inside launchGo. It posts the reply to its own LiveData, which is
 * exposed through a getter, and shows a toast for most failures. getRentDetail is the central
 * path: it posts the detail, sends browse tracking unless setFromVisitRecord(true) was called
 * beforehand, and then stores a local browse record for users who are not logged in. Collect,
 * visit reporting and the anti-indulgence check test the token first and skip the request when it
 * is empty.
 */
package com.quamedex.modulerent.ui

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchBackground
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.util.DateUtils
import com.quamedex.modulecommonex.login.LoginRouterLocator
import com.quamedex.modulecommonex.user.userlog.UserLogUtil
import com.quamedex.modulecommonex.vo.RentGoodsDetailVO
import com.quamedex.modulerent.api.RentApi
import com.quamedex.modulerent.util.BrowseAccountTracking
import com.quamedex.modulerent.vo.AccountDescVO
import com.quamedex.modulerent.vo.EquipmentInfoVO
import com.quamedex.modulerent.vo.RentListBean
import com.quamedex.modulerent.vo.YoungOrAntiVO
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.GlobalScope
import com.orhanobut.logger.Logger

class RentDetailVM : QuameDexBaseViewModel() {


    /**
     * Read inside getRentDetail when the reply arrives, so setFromVisitRecord must be called
     * before that request for the tracking skip to take effect.
     */
    private var fromVisitRecord = false

    private val rentDetailLiveData = MutableLiveData<RentGoodsDetailVO?>() //租号详情
    private var youngModeLiveData = MutableLiveData<YoungOrAntiVO>() //青少年模式
    /**
     * Each posted map holds only the position just claimed, not every claimed position, so
     * observers must merge the maps themselves.
     */
    private val redPacketStates = MutableLiveData<Map<Int, Boolean>>()  // 用于管理红包状态
    private val accountDescLiveData = MutableLiveData<AccountDescVO?>() // 账号描述获取
    private val welfareStatusLiveData = MutableLiveData<Int>() //账号福利获取
    private var collectResultLiveData = MutableLiveData<Boolean>() //收藏结果
    private val equipmentInfoLiveData = MutableLiveData<EquipmentInfoVO?>() //设备信息


    //回显租号数据
    private fun toRentListBean(data: RentGoodsDetailVO): RentListBean {
        val rentListBean = RentListBean().apply {
            visit_day = DateUtils.formatTime(
                System.currentTimeMillis(), DateUtils.datePattern
            )
            id = data.id
            pn = data.pn
            game_name = data.gameName
            game_zone_name = data.gameZoneName
            game_server_name = data.gameServerName
            pmoney = data.pmoney
            bzmoney = data.bzmoney.toString()
            szq = data.szq
            imgurl = data.imgurl2
            yx = data.yx
            c_rank = data.cRank
            em = data.em
            jkx_userdj = data.jkxUserdj
            insure_id = data.insureId
            hao_top = data.haoTop
            maintenance_status = 1
        }
        return rentListBean
    }

    /**
     * Runs only when the cached token is empty, meaning nobody is logged in. It is launched from
     * GlobalScope rather than through launchGo, so it has no loading dialog or launchGo error
     * handling.
     */
    private fun saveVisitRecordLocal(rentDetail : RentGoodsDetailVO?) {
        GlobalScope.launchBackground {
            safeCoroutine {
                val userToken = userCache.string("user_token").length
                if (userToken == 0) {
                    rentDetail?.apply {
                        // This call is made on every logged-out visit, even when the id is already
                        // in the stored list.
                        UserLogUtil.recordNoLoginBrowse(rentDetail.id)
                        val recordInfo = userCache.string("order_nologin_browse_data")
                        // With no stored list yet, a single-entry list is written.
                        if (recordInfo.isEmpty()) {
                            userCache.put(
                                "order_nologin_browse_data",
                                GsonUtils.toJson(listOf(toRentListBean(rentDetail)))
                            )
                        } else {
                            val type =
                                object : TypeToken<List<RentListBean>>() {}.type

                            // New entries go to index 0, so the newest visit comes first. A repeat
                            // id leaves the list untouched and keeps its old position and
                            // visit_day. For example, a stored [A, B] becomes [C, A, B] on
                            // visiting C and stays [A, B] on visiting B.
                            GsonUtils.fromJson<List<RentListBean>>(recordInfo, type)?.let {
                                val recordList  = it.toMutableList()
                                val oldData =
                                    recordList.find { rent ->
                                        rent.id == rentDetail.id
                                    }
                                if (oldData == null) {
                                    recordList.add(0, toRentListBean(rentDetail))
                                    userCache.put(
                                        "order_nologin_browse_data",
                                        GsonUtils.toJson(recordList)
                                    )
                                }
                            } ?: userCache.put(
                                "order_nologin_browse_data",
                                GsonUtils.toJson(listOf(toRentListBean(rentDetail)))
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * isCollected is the current state, so "val" is 1 to add the favourite and 0 to remove it.
     * Without a token the user gets a toast and the login route, and no request is sent.
     */
    fun collectSwitch(isCollected : Boolean, rentId : String?) {
        val token = userCache.string("user_token")
        if (token.isEmpty()) {
            showToast("请登录后进行收藏操作")
            LoginRouterLocator.get()?.smartChooseLoginActivity()
            return
        }

        launchGo({
            val map = mapOf(
                "token" to userCache.string("user_token"),
                "gid" to rentId!!,
                "type" to 4,
                "val" to if (!isCollected) 1 else 0
            )
            val result =  RentApi.instance.setCollect(map)
            // Only true is ever posted, whichever way the switch went, and the server message is
            // shown as a toast on both success and failure.
            if (result.isSuccessful) {
                getCollectResult().postValue(true)
            }
            showToast(result.message.toString())
        })
    }

    fun getAccountDesc(): MutableLiveData<AccountDescVO?> { //租号账号内容
        return accountDescLiveData
    }

    fun getCollectResult() : MutableLiveData<Boolean> {  //收藏结果
        return collectResultLiveData
    }

    /**
     * equipmentId is not sent to the server. It is written onto the reply object before posting,
     * so observers receive both values in one object.
     */
    fun getEquipmentDetail(rentId : String?, equipmentId : String?) {
        launchGo({
            val map = mapOf(
                "token" to userCache.string("user_token"),
                "id" to rentId!!
            )
            val  result = RentApi.instance.getEquipDetail(map)
            if (result.isSuccessful) {
                result.data?.equipmentId = equipmentId
                getEquipmentInfo().postValue(result.data)
            } else {
                showToast(result.message)
            }
        })
    }

    fun getEquipmentInfo() : MutableLiveData<EquipmentInfoVO?> { //设备信息
        return equipmentInfoLiveData
    }

    fun isFromVisitRecord(): Boolean {
        return fromVisitRecord
    }

    /**
     * Passes isShowDialog = false, unlike the fetches that keep launchGo's default.
     */
    fun getRentAccountDetail(rentId : String?) {
        launchGo({
            val map = mapOf(
                "token" to userCache.string("user_token"),
                "id" to rentId!!
            )
            val result = RentApi.instance.getRentDetailData(map)
            if (result.isSuccessful) {
                getAccountDesc().postValue(result.data)
            } else {
                showToast(result.message)
            }
        }, isShowDialog = false)
    }

    /**
     * specialPrice is sent as "isTejia". The other flags and "version" are fixed values. On
     * success the steps run in order: post the detail, then tracking, then the local save, which
     * checks the login state itself.
     */
    fun getRentDetail(rentId : String, specialPrice : Int) {
        launchGo({
            val map = mapOf(
                "token" to userCache.string("user_token"),
                "uid" to userCache.string("user_id"),
                "id" to rentId,
                "is_order" to 0,
                "price_all" to 1,
                "isTejia" to specialPrice,
                "version" to "510"
            )
            val result = RentApi.instance.getRentGoodsDetail(map)
            if (result.isSuccessful) {
                getRentDetailLiveData().postValue(result.data)

                result.data?.apply {
                    // Visits opened from the visit record are not tracked again.
                    if (!isFromVisitRecord()) {
                        BrowseAccountTracking.rentVisitTracking(
                            gameId = gid.toString(),
                            rentId = id.orDefault()
                        )
                    }
                }

                //未登录时保存浏览记录到本地
                saveVisitRecordLocal(result.data)
            } else {
                // Posting null lets observers tell a failed load apart from no update.
                getRentDetailLiveData().postValue(null)
                showToast(result.message)
            }
        })
    }


    fun getRentDetailLiveData() : MutableLiveData<RentGoodsDetailVO?> { //获取租号详情
        return rentDetailLiveData
    }


    /**
     * The status is posted whether or not the call succeeded, and no toast is shown, so observers
     * must interpret the status value themselves.
     */
    fun getRentWelfare(rentId : String?) {
        launchGo({
            val map = mapOf(
                "token" to userCache.string("user_token"),
                "hid" to rentId!!
            )
            val result = RentApi.instance.checkUserPrize(map)
            getWelfareStatus().postValue(result.status)
        })
    }

    fun getWelfareStatus() : MutableLiveData<Int> {  //获取账户福利状态
        return welfareStatusLiveData
    }

    fun getRedPacketStates() : MutableLiveData<Map<Int, Boolean>> { //获取红包状态数据
        return redPacketStates
    }

    /**
     * position only keys the posted state, and a fresh map is built on each success. Claiming
     * position 2 and then 5 posts {2=true} and then {5=true}. shopId, itemId and rentId must all
     * be non-null.
     */
    fun getShopRedPacket(rentId : String?, position : Int, shopId : String?, itemId : String?) {
        launchGo({
            val map = mapOf(
                "token" to userCache.string("user_token"),
                "shop_uid" to shopId!!,
                "item_id" to itemId!!,
                "hao_id" to rentId!!
            )
            val result = RentApi.instance.receiveShopHb(map)
            if (result.isSuccessful) {
                val currentState = LinkedHashMap<Int, Boolean>()
                currentState[position] = true  // 标记当前 position 已领取
                getRedPacketStates().postValue(currentState)  // 通知观察者
                showToast("领取成功")
            } else {
                showToast(result.message.toString())
            }
        })
    }

    fun getYoungMode() : MutableLiveData<YoungOrAntiVO> {
        return youngModeLiveData
    }

    /**
     * Runs only for logged-in users. A success produces no UI feedback, and a failure shows the
     * server message.
     */
    fun reportVisitRecord(rentId: String) {
        val token = userCache.string("user_token")
        if (token.isNotEmpty()) {
            launchGo({
                val ret = RentApi.instance.recordVisit(mapOf("token" to token, "actids" to rentId))
                if (!ret.isSuccessful) showToast(ret.message)
            })
        }
    }

    fun setFromVisitRecord(from: Boolean) {
        this.fromVisitRecord = from
    }

    /**
     * The token is passed directly rather than in a map. Data is posted only on success, and
     * failures are silent.
     */
    fun youngModeCheckIfNeed() {
        val token = userCache.string("user_token")
        if (TextUtils.isEmpty(token)) {
            Logger.d("用户未登录，不发起青少年模式或者防沉迷模式检测")
            return
        }
        launchGo({
            val ret = RentApi.instance.checkAntiIndulge(token)
            if (ret.isSuccessful) {
                getYoungMode().postValue(ret.data)
            }
        }, isShowDialog = false)
    }

}
