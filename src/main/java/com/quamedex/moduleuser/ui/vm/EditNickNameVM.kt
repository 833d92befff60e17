/*
 * Sends a token, type and value map to editCreditUserInfo and returns the reply as LiveData. The
 * type arrives as a string and is passed on unchanged.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.LiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.moduleuser.api.ApiService

/**
 * 修改昵称/QQ：与性别弹窗同一接口 editXyUserInfo，type 1 昵称、2 QQ。
 */
class EditNickNameVM : QuameDexBaseViewModel() {

    fun updateProfile(token: String, type: String, value: String): LiveData<ApiResponse<Any>> {
        return ApiService.instance.editCreditUserInfo(hashMapOf("token" to token, "type" to type, "value" to value))
    }
}
