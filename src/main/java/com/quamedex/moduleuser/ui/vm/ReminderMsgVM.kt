/*
 * Saves a notification setting for the signed-in user through one of two endpoints. Both send the
 * cached token with a type and a value, and return the service's LiveData.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.LiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.moduleuser.api.ApiService

class ReminderMsgVM : QuameDexBaseViewModel(){



    fun saveReminder(
        type: Int,
        value:String
    ) :LiveData<ApiResponse<String>>{
        val bodyParam =
            mapOf("token" to getUserCache().string("user_token"),"type" to type, "value" to value)
          return  ApiService.instance.editSmsSwitch(bodyParam)

    }

    /**
     * Same body as saveReminder, but type is a String and the request goes to the system-message
     * switch endpoint.
     */
    fun saveReminderText(
        type: String,
        value:String
    ) :LiveData<ApiResponse<String>>{
        val bodyParam =
            mapOf("token" to getUserCache().string("user_token"),"type" to type, "value" to value)
        return  ApiService.instance.setSysMsgSwitch(bodyParam)

    }

}
