/*
 * Drives the Alipay binding flow. doGetCode requests an SMS code, doBindAliPay submits the account
 * with that code and a pay password, and unBindAliPay removes a bound account. Each call reads the
 * user token from the user cache and runs its request inside launchGo. Results go to the call's
 * own LiveData: codeResult, bindResult or unbindResult. The server message is shown as a toast
 * whatever the outcome.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.util.ByteCipher
import com.quamedex.libcommon.util.DateUtils
import com.quamedex.modulecommonex.user.UserInfoManager
import com.quamedex.moduleuser.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONObject

class BindAliPayVM : QuameDexBaseViewModel() {

    val codeResult = MutableLiveData<String>()

    val bindResult = MutableLiveData<String>()

    val unbindResult = MutableLiveData<String>()

    /**绑定阿里支付*/
    fun doBindAliPay(alipayid: String, alipayrealname: String, phone: String, code: String,paypasssword:String) {
        launchGo {
            val params = mapOf(
                "token" to (getUserCache().get("user_token", "") as String),
                "alipayNum" to alipayid,
                "alipayName" to alipayrealname,
                "phone" to phone,
                "code" to code,
                "payPass" to paypasssword
            )
            val result = ApiService.instance.setBindAlipay(params)
            // The toast comes before the success check, so the user also sees the message when
            // binding fails.
            showToast(result.message)
            if (result.isSuccessful()) {
                // On success both the cached flag and the in-memory user info are updated; if
                // getUserInfo returns null, only the cache changes.
                getUserCache().put("user_has_apipay", true)
                UserInfoManager.getUserInfo()?.alipayNum = alipayid
                bindResult.postValue(result.data)
            }
        }
    }

    /**获取绑定支付宝的验证码*/
    fun doGetCode(phone: String, system:Int) {
        launchGo {
            val timestamp = DateUtils.currentTimeSeconds()
           val data = JSONObject()
            data.put("phone", phone)
            data.put("timestamp",timestamp)

            // The phone-and-timestamp JSON is turned into hex by ByteCipher on the IO dispatcher.
            // It is awaited while the params are built, so the code request waits for it.
            val rc4EncryptParam = async (Dispatchers.IO){
                ByteCipher.encryptToHex(data.toString(), "RC4_KEY_PLACEHOLDER")
            }

            val params = mapOf(
                "token" to (getUserCache().get("user_token", "") as String),
                "value" to  rc4EncryptParam.await(),
                "system" to system
            )
            val result = ApiService.instance.getBindAlipaySmsCode(params)
            showToast(result.message)
            if (result.isSuccessful()) {
                codeResult.postValue(result.data)
            }
        }
    }

    /**解绑阿里支付*/
    fun unBindAliPay(aliPayNum: String) {
        launchGo {
            val params = mutableMapOf<String, Any>()
            params["token"] = getUserCache().string("user_token")
            params["num"] = aliPayNum
            val result = ApiService.instance.delBindAlipay(params)
            showToast(result.message)
            // Any status of 1 or more counts as success here, rather than isSuccessful as in the
            // other two calls.
            if (result.status >= 1) {
                unbindResult.postValue(result.data)
            }
        }
    }

}
