/*
 * Sends a password change with the old password, the new one and its repeat, and returns the
 * server's reply as LiveData.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.LiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.moduleuser.api.ApiService

class EditPasswordVM : QuameDexBaseViewModel() {

    fun changePassword(type: Int, pswOld: String, pswNew: String, pswNewReply: String):LiveData<ApiResponse<Map<String, String>>> {
        val mapParam = mutableMapOf<String, Any>()
        mapParam["token"] = getUserCache().string("user_token")
        mapParam["oldPass"] = pswOld
        mapParam["newPass"] = pswNew
        mapParam["reNewPass"] = pswNewReply
        // A type of 1 selects the login-password endpoint. Any other value, such as 2, sends the
        // same parameters to the pay-password endpoint.
        return if(type == 1){ //登录密码
            ApiService.instance.editLoginPass(mapParam)
        } else ApiService.instance.editPayPass(mapParam)//支付密码
    }



}
