/*
 * Wraps the face-check call: posts the parameter map to the given full URL through PayApi and
 * returns the response as LiveData.
 */
package com.quamedex.modulepay.ui.activity

import androidx.lifecycle.LiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.modulepay.api.PayApi

class LivenessVM : QuameDexBaseViewModel() {
    fun requestFaceCheck(urlPrefix: String, params: HashMap<String, Any>): LiveData<ApiResponse<Any>> =
        PayApi.instance.postUrl(urlPrefix, params)
}
