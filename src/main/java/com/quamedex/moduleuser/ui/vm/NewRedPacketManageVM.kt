/*
 * Loads a page of red packets and the red packet count for the signed-in user, sending the cached
 * token with each request. Results are posted to LiveData for the screen to observe. A failed list
 * request posts its message to errorMessage, while a failed count request only shows a toast.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.helper.showToast
import com.quamedex.moduleuser.api.ApiService
import com.quamedex.moduleuser.vo.RedPacketBean
import com.quamedex.moduleuser.vo.RedPacketCountVO

class NewRedPacketManageVM : QuameDexBaseViewModel() {
    // 数据 LiveData
    val countLiveData = MutableLiveData<RedPacketCountVO>()
    /**
     * Each successful load replaces the whole value with one page, so appending pages is left to
     * the observer.
     */
    val packetListLiveData = MutableLiveData<List<RedPacketBean>>()
    val errorMessage = MutableLiveData<String>()

    /**
     * 加载红包列表
     */
    fun loadRedPackets(page: Int, redPacketStatus: Int) {
        launchGo {
            // Page size is fixed at 10, and redPacketStatus is sent as the "type" filter.
            val params = mapOf(
                "page" to page,
                "pageSize" to 10,
                "token" to getUserCache().get("user_token", "") as String,
                "type" to redPacketStatus
            )
            val resp = ApiService.instance.getHongbaoList(params)
            if (resp.isSuccessful) {
                packetListLiveData.postValue(resp.data)
            } else {
                errorMessage.postValue(resp.message)
            }
        }
    }

    fun loadHbCount(type:Int){
        launchGo {
            val params = mapOf("token" to getUserCache().string("user_token"), "type" to type)
             val response = ApiService.instance.getRedPacketCount(params)
            if (response.isSuccessful)
                countLiveData.postValue(response.data)
            else
                showToast(response.message)

        }
    }

}
