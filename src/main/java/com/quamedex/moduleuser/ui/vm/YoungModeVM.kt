/*
 * Drives the youth-mode screens. Each request method reads the cached token when called, runs the
 * call inside launchGo, posts a result to one private LiveData on success, and shows a toast with
 * the server message on failure. Only the detail request posts a data object; the other four post
 * the server's message string. Each getter hands out the mutable field itself, and observers must
 * know which field each request fills, because the pairing is not implied by the field names.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.helper.showToast
import com.quamedex.moduleuser.api.ApiService
import com.quamedex.moduleuser.vo.YoungModeDetailBean

class YoungModeVM : QuameDexBaseViewModel() {

    /**
     * Filled only by reqYoungModeDetail.
     */
    private val detailResult = MutableLiveData<YoungModeDetailBean>()
    private val checkResult = MutableLiveData<String>()
    private val smsCodeResult = MutableLiveData<String>()
    private val passwordResult = MutableLiveData<String>()
    private val switchResult = MutableLiveData<String>()

    fun getSwitchResult(): MutableLiveData<String> {
        return switchResult
    }

    fun getPasswordResult(): MutableLiveData<String> {
        return passwordResult
    }

    fun getCheckResult(): MutableLiveData<String> {
        return checkResult
    }

    fun getSmsCodeResult(): MutableLiveData<String> {
        return smsCodeResult
    }

    fun getDetailResult(): MutableLiveData<YoungModeDetailBean> {
        return detailResult
    }


    /**
     * DESC ：请求青少年防沉迷的详情
     */
    fun reqYoungModeDetail() {
        // The map is built before launchGo, so it uses the token cached at the moment the method
        // was called.
        val map = LinkedHashMap<String, Any>().apply {
            put("token", userCache.string("user_token"))
        }
        launchGo({
            val apiResponse = ApiService.instance.getAntiIndulgeYoungInfo(map)
            if (apiResponse.isSuccessful()) {
                val data = apiResponse.data
                // A successful reply with null data posts nothing and shows no toast, so the
                // observer receives nothing.
                if (data != null) {
                    // postValue queues delivery to the main thread, so it works from whatever
                    // thread launchGo's block runs on.
                    detailResult.postValue(data)
                }
            } else {
                showToast(apiResponse.message)
            }
        })
    }

    /**
     * DESC ：校验青少年防沉迷模式的验证码
     */
    fun checkYoungModeSmsCode(switch: Int, smsCode: String) {
        val map = LinkedHashMap<String, Any>().apply {
            put("token", userCache.string("user_token"))
            // switch is sent as the Int given; this class does not restrict its values.
            put("switch", switch)
            put("code", smsCode)
        }
        launchGo({
            val apiResponse = ApiService.instance.checkAntiIndulgeYoungSmsCode(map)
            if (apiResponse.isSuccessful()) {
                // Checking the code posts its message to switchResult, which is observed through
                // getSwitchResult.
                switchResult.postValue(apiResponse.message)
            } else {
                showToast(apiResponse.message)
            }
        })
    }

    /**
     * DESC ：获取青少年防沉迷模式的验证码
     */
    fun getYoungModeSmsCode(switch: Int) {
        val map = LinkedHashMap<String, Any>().apply {
            put("token", userCache.string("user_token"))
            put("switch", switch)
        }
        launchGo({
            val apiResponse =
                ApiService.instance.sendAntiIndulgeYoungSmsCode(map)
            if (apiResponse.isSuccessful()) {
                // Requesting the code posts to passwordResult, not smsCodeResult.
                passwordResult.postValue(apiResponse.message)
            } else {
                showToast(apiResponse.message)
            }
        })
    }

    /**
     * DESC ：设置青少年防沉迷模式的密码
     */
    fun setYoungModePassword(switch: Int, mm: String) {
        val map = LinkedHashMap<String, Any>().apply {
            put("token", userCache.string("user_token"))
            put("switch", switch)
            put("mm", mm)
        }
        launchGo({
            val apiResponse = ApiService.instance.setMmAndSwitchAntiIndulgeYoung(map)
            if (apiResponse.isSuccessful()) {
                // Setting the password posts to checkResult.
                checkResult.postValue(apiResponse.message)
            } else {
                showToast(apiResponse.message)
            }
        })
    }

    /**
     * DESC ：开关青少年防沉迷模式
     */
    fun switchYoungMode(switch: Int, mm: String) {
        val map = LinkedHashMap<String, Any>().apply {
            put("token", userCache.string("user_token"))
            put("switch", switch)
            put("mm", mm)
        }
        launchGo({
            val apiResponse = ApiService.instance.switchAntiIndulgeYoungByUid(map)
            if (apiResponse.isSuccessful()) {
                // Switching the mode posts to smsCodeResult.
                smsCodeResult.postValue(apiResponse.message)
            } else {
                showToast(apiResponse.message)
            }
        })
    }
}
