/*
 * Loads the problems offered for selection inside launchGo and publishes them through problemList.
 * The response comes from a suspend call awaited inline, not from a LiveData.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.helper.showToast
import com.quamedex.moduleuser.api.ApiService
import com.quamedex.moduleuser.vo.ProblemsBean

/**
 * 选择问题列表
 */
class ChatListVM : QuameDexBaseViewModel() {

    val problemList = MutableLiveData<ArrayList<ProblemsBean>>()

    /**
     * 获取问题列表
     */
    fun reqProblemList() {
        launchGo {
            val map = mutableMapOf<String, Any>()
            map["token"] = userCache.string("user_token")
            val resp = ApiService.instance.problemList(map)
            if (resp.isSuccessful) {
                val list = resp.data
                // A null or empty list posts nothing, so observers keep their previous value. A
                // failed response shows a toast with the server message instead.
                if (list != null && list.size > 0) {
                    problemList.postValue(list)
                }
            } else {
                showToast(resp.message)
            }
        }
    }

}
