/*
 * Builds the two requests of the second phone-appeal step: sending an SMS code for the new number,
 * and submitting the appeal. Neither method keeps state. Each reads the token from the user cache
 * and returns the service's LiveData directly, so the caller observes the response.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.LiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.moduleuser.api.ApiService

class PhoneAppealSecondVM : QuameDexBaseViewModel() {

    //发送修改手机号验证码
    fun verifyNewPhone(newPhone: String, nowPhone: String, ticket: String, randStr: String): LiveData<ApiResponse<String>> {
        // ticket and randStr are passed through unchanged. business and scene are fixed strings,
        // not parameters, so every call sends the same two values.
        val params =
            mapOf(
                "token" to getUserCache().string("user_token"), "mobile" to newPhone, "now_mobile" to nowPhone,
                "ticket" to ticket, "randstr" to randStr,  "business" to "3","scene" to "303")

        return ApiService.instance.sendSmsForMobileAppeal(params)
    }

    //申诉
    fun submitAppeal(realName: String,
                       idCard: String,
                       imgPath: String,
                       reason: String,nowPhone:String,newPhone:String,smsCode:String) : LiveData<ApiResponse<String>> {
        // imgPath is sent as-is under "id_card_holding", and nothing here uploads or checks it.
        val body =
            mapOf(
                "real_name" to realName, "id_card" to idCard, "id_card_holding" to imgPath,
                "reason" to reason, "now_mobile" to nowPhone, "new_mobile" to newPhone,
                "code" to smsCode, "token" to getUserCache().string("user_token")
            )
        return ApiService.instance.mobileAppealDo(body)
    }



}
