/*
 * Wraps the blacklist and over-limit kick-out endpoints and feeds their results to observers
 * through LiveData. addBlack and forceOutShs post result.data to their own LiveData only when the
 * response is successful and status is 1. Otherwise they post the server message to the shared
 * errorMessage. The two list loaders post data on success and show a toast on failure instead of
 * using errorMessage. removeBlack returns the endpoint's LiveData directly without launching a
 * coroutine.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.moduleuser.api.ApiService
import com.quamedex.moduleuser.vo.BlackListBean
import com.quamedex.moduleuser.vo.ForceOutBean

/**
 *  黑名单管理。
 * 功能1：添加黑名单
 * 功能2：移除黑名单
 * 功能3：查看黑名单列表
 *
 * 超限管理
 * 功能1：查看超限列表。
 * 功能2：超限踢出。
 *
 */
class BlackNameManagerVM : QuameDexBaseViewModel() {

    val addResult = MutableLiveData<String>()

    val forceOutResult = MutableLiveData<String>()

    /**
     * Shared by addBlack and forceOutShs, so this value alone can't tell an observer which call
     * failed.
     */
    val errorMessage = MutableLiveData<String>()

    val blackList = MutableLiveData<List<BlackListBean>>()

    val forceOutList = MutableLiveData<List<ForceOutBean>>()

    /**
     * 添加黑名单
     * @param userid String 用户 userid
     * @param remark String 备注信息
     */
    fun addBlack(userid: String, remark: String) {
        launchGo(block = {
            val map = mapOf(
                "token" to userCache.string("user_token"),
                "userid" to userid,
                "remark" to remark
            )
            val result = ApiService.instance.addBlack(map)
            if (result.isSuccessful) {
                // A successful response isn't enough; status must be exactly 1. For example, a
                // successful response with status 0 still posts its message as an error.
                if (result.status == 1) {
                    addResult.postValue(result.data)
                } else {
                    errorMessage.postValue(result.message)
                }
            } else {
                errorMessage.postValue(result.message)
            }
        })
    }

    /**
     *  添加超限踢出
     * @param id String
     * @param remark String 踢出备注
     */
    fun forceOutShs(id: String, remark: String) {
        launchGo(block = {
            val map = mapOf(
                "token" to userCache.string("user_token"),
                "id" to id,
                "remark" to remark
            )
            val result = ApiService.instance.killShs(map)
            if (result.isSuccessful) {
                if (result.status == 1) {
                    forceOutResult.postValue(result.data)
                } else {
                    errorMessage.postValue(result.message)
                }
            } else {
                errorMessage.postValue(result.message)
            }
        })
    }

    /**
     * Unlike the other methods, the caller builds the whole request map, including any token, and
     * observes the returned LiveData itself.
     */
    fun removeBlack(map: HashMap<String, Any>): LiveData<ApiResponse<String>> {
        return ApiService.instance.removeBlack(map)
    }

    /**
     * 加载黑名单列表
     * @param type Int 列表类型
     * @param map Map<String, Any>
     */
    fun loadBlackNameList(type: Int, map: Map<String, Any>) {
        // Type 1 selects blackRankList and any other value selects blackList. Both results go to
        // the same blackList LiveData, so observers can't tell which list they received.
        launchGo(block = {
            val result = if (type == 1) {
                ApiService.instance.blackRankList(map)
            } else {
                ApiService.instance.blackList(map)
            }
            if (result.isSuccessful) {
                blackList.postValue(result.data)
            } else {
                // On failure only a toast is shown, and blackList keeps its previous value.
                showToast(result.message)
            }
        })
    }

    /**
     * 加载超限踢出黑名单数据
     * @param map Map<String, Any>
     */
    fun loadForceOutList(map: Map<String, Any>) {
        launchGo(block = {
            val result = ApiService.instance.killList(map)
            if (result.isSuccessful) {
                forceOutList.postValue(result.data)
            } else {
                showToast(result.message)
            }
        })
    }


}
