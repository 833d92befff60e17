/*
 * Loads the forced-liquidation record, runs a face check against an application and files an
 * unseal request. Each runs as a coroutine started through launchGo and carries the user token.
 * Each call has its own LiveData field for results, and the server's refusals are shown as a toast
 * instead. When a response is not successful, nothing is posted or shown.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.helper.showToast
import com.quamedex.moduleuser.api.ApiService
import com.quamedex.moduleuser.vo.CheckFaceVO
import com.quamedex.moduleuser.vo.ForcePlayDetailBean

class ForcePlayDetailVM : QuameDexBaseViewModel() {
    /**
     * Holds the message, the status and the data as text, filled only by unsealApply.
     */
    val applyResultData = MutableLiveData<Map<String,Any>>()
    val forcePlayDetail = MutableLiveData<ForcePlayDetailBean>()
    val faceCheckResult = MutableLiveData<CheckFaceVO>()

    fun faceChkVerify(type:Int,applyId:Int){
        launchGo {
            val mapParam = mutableMapOf<String,Any>()
            mapParam["token"] = getUserCache().string("user_token")
            mapParam["type"] = type
            // applyId is sent to the server under the name log_id.
            mapParam["log_id"] = applyId //申请id
            val result = ApiService.instance.checkFace(mapParam)
            if (result.isSuccessful){
                // Only status 1 counts as a pass; any other status shows the server message.
                if (result.status==1){
                    faceCheckResult.value =result.data
                }else{
                    showToast(result.message)
                }
            }
        }
    }

    /**
     * 获取强制平仓信息
     */
    fun getForcePlayDetailData(){
        launchGo {
            val mapParam = mutableMapOf<String,Any>()
            mapParam["token"] = getUserCache().string("user_token")
            val result = ApiService.instance.getBanndInfo(mapParam)
            if (result.isSuccessful){
                if (result.status==1){
                    forcePlayDetail.value =result.data
                }else{
                    showToast(result.message)
                }
            }
        }
    }

    /**
     * 申请解除封闭
     */
    fun unsealApply(way:Int){
        launchGo {
            val mapParam = mutableMapOf<String,Any>()
            mapParam["token"] = getUserCache().string("user_token")
            mapParam["way"] = way
            val result = ApiService.instance.unsealApply(mapParam)
            if (result.isSuccessful){
                // The message is cast to String and the data is turned into text before the map is
                // built.
                val dataMap = mapOf("message" to result.message as String, "status" to result.status,"data" to result.data.toString())
                // Unlike the other two calls, any status of 1 or higher is accepted here, so
                // status 2 still posts the map.
                if (result.status>=1){
                    applyResultData.postValue(dataMap)
                }else{
                    showToast(result.message)
                }
            }
        }
    }
}
