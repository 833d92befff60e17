/*
 * Fetches the user's anti-indulge details for the cached user token and exposes them through the
 * detail LiveData. When the request fails, the server message is shown as a toast instead.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.helper.showToast
import com.quamedex.modulecommonex.vo.AntiIndulgeDetailBean
import com.quamedex.moduleuser.api.ApiService

class AntiIndulgeVM : QuameDexBaseViewModel() {

    val detail = MutableLiveData<AntiIndulgeDetailBean>()

    fun getAntiIndulgeInfo() {
        val paramMap = mutableMapOf<String, Any>()
        paramMap["token"] = getUserCache().string("user_token")
        launchGo {
            val resp = ApiService.instance.getUserAntiIndulgeInfo(paramMap)
            // A successful response whose data is null posts nothing, so observers of detail see
            // no update.
            if (resp.isSuccessful()) {
                resp.data?.let {
                    detail.postValue(it)
                }
            } else {
                showToast(resp.message)
            }
        }
    }
}
