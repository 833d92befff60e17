/*
 * Runs every login flow of the login screen: account and password, SMS code, phone token (jauth),
 * WeChat and QQ. Each flow builds a parameter map, calls LoginApi inside launchGo and branches on
 * response.status, where both 1 and 400 carry a user. A user from 1 or 400 goes through
 * saveUserInfoAfterLoginSuccess, unless a WeChat or QQ response demands phone binding. That method
 * fills userCache, notifies other services and posts to the LiveData the screen observes. Password
 * login may first show a TCaptchaDialog, whose listener resumes the request, while social logins
 * start in socialApi.doOauthVerify and continue in authListener. The entry methods store account,
 * password, loginCode and qqAuthParams in fields that these callbacks read later, so the entry
 * call must come before its callback.
 */
package com.quamedex.modulelogin.ui

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libcommon.CommonConfig
import com.quamedex.libcommon.helper.millisToSeconds
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.helper.orZeroInt
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.util.ByteCipher
import com.quamedex.libcommon.util.DeviceInfo
import com.quamedex.libcommon.util.SignUtils
import com.quamedex.libcommon.util.StringUtils
import com.quamedex.libcommon.util.logBaiduEvent
import com.quamedex.modulecommonex.push.PushRouterLocator
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.modulecommonex.user.userlog.UserLogUtil
import com.quamedex.modulelogin.api.LoginApi
import com.quamedex.modulelogin.vo.UserVO
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.logger.Logger
import com.tencent.captchasdk.TCaptchaDialog
import com.tencent.captchasdk.TCaptchaVerifyListener
import com.tsy.sdk.social.PlatformType
import com.tsy.sdk.social.SocialApi
import com.tsy.sdk.social.listener.AuthListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class LoginVM : QuameDexBaseViewModel() {

    /**
     * Must be assigned by the owner before authorizeQQ or authorizeWeChat. An unassigned value
     * throws inside their try blocks and ends up as the launch-failure toast.
     */
    lateinit var socialApi: SocialApi
    /**
     * Set by authListener when QQ authorization completes. doQQLoginWithSocialAuthorization can
     * then run without arguments, including later, after the safe-check result posted to
     * safeCheckLiveData is handled.
     */
    private var qqAuthParams: Map<String, String>? = null

    /**
     * Kept in fields because captchaListener rebuilds the password request after the dialog
     * returns and has no other access to the input.
     */
    private var account: String? = null
    private var password: String? = null
    /**
     * Shared by all flows that read the field. loginWithPassword, authorizeQQ and authorizeWeChat
     * overwrite it, so the latest entry call decides the login_code sent.
     */
    private var loginCode: Int = 0

    /**
     * Carries "complete", "cancel" or "error" from the social flows; the password and phone flows
     * never post to it.
     */
    private val loginResultLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Held so that a second password attempt and onCleared can dismiss the previous dialog; the
     * listener clears it once a result arrives.
     */
    private var captchaDialog: TCaptchaDialog? = null

    /**
     * Receives the data of a successful QQ pre-login safe check, which stops the flow until the
     * observer acts.
     */
    private val safeCheckLiveData: MutableLiveData<String?> = MutableLiveData<String?>()

    private val errorMessageLiveData = MutableLiveData<String?>()
    private val userLoginResultLiveData = MutableLiveData<UserVO?>()
    private val toastMessageLiveData = MutableLiveData<String?>()

    private val smsSentLiveData = MutableLiveData<Boolean>()
    /**
     * Receives WeChat or QQ users whose must_bind_phone is 1 or 2; such users are posted without
     * being written to userCache.
     */
    private val mustBindPhoneLiveData = MutableLiveData<UserVO?>()

    fun getErrorMessageLiveData(): MutableLiveData<String?> = errorMessageLiveData
    fun getUserLoginResultLiveData(): MutableLiveData<UserVO?> = userLoginResultLiveData
    fun getToastMessageLiveData(): MutableLiveData<String?> = toastMessageLiveData
    fun getSafeCheckLiveData(): MutableLiveData<String?> = safeCheckLiveData
    fun getSmsSentLiveData(): MutableLiveData<Boolean> = smsSentLiveData
    fun getMustBindPhoneLiveData(): MutableLiveData<UserVO?> = mustBindPhoneLiveData
    fun getLoginResultLiveData(): MutableLiveData<String> = loginResultLiveData


    /**
     * Writes one login's fields into userCache and then asks the push service, if one is
     * registered, to start. user_pay_verify_pay is stored as a boolean: rent_verify 0 gives false,
     * and 2 gives true.
     */
    private fun saveUserCache(userVo: UserVO) {
        userCache.put("user_login_state", true)
            .put("user_id", userVo.id.orDefault())
            .put("user_token", userVo.token.orDefault())
            .put("user_rp_state", userVo.new_hongbao_status)
            .put("user_new_rp_msg", userVo.new_hongbao_message.orDefault())
            .put("user_fact_status", userVo.antiIndulge?.status.orZeroInt())
            .put("user_fact_name_hint", userVo.antiIndulge?.message.orDefault())
            .put("user_token_expired_time", userVo.token_end_time)
            .put("user_cookie_secure_stamp", userVo.cookie_secure_stamp.orDefault())
            .put("user_pay_verify_pay", userVo.rent_verify != 0)
            .put("user_killed", userVo.local_user_killed)

        // The newcomer flag is always rewritten, but money and rule are written only when status
        // is 1. With any other status, values from an earlier login stay in the cache.
        userCache.put("user_newcomer_hb_status", userVo.hb_info?.status.orZeroInt() == 1)
        if (userVo.hb_info?.status.orZeroInt() == 1) {
            userCache.put("user_newcomer_hb_money", userVo.hb_info?.hb_info?.hb_money.orDefault())
            when (userVo.hb_info?.hb_info?.hb_rule.orDefault()) {
                "1" -> userCache.put("user_newcomer_hb_rule", "现金红包")
                "2" -> userCache.put("user_newcomer_hb_rule", "现金红包")
                else -> userCache.put("user_newcomer_hb_rule", "现金红包")
            }
        }
        //登录成功开启推送
        PushRouterLocator.getService()?.startPushService()
    }

    /**
     * Stores the type under "third_login" in appCache for every call. It then logs one analytics
     * event for the five known types; an unknown type is only stored.
     */
    private fun recordLoginType(type: String, userVO: UserVO) {
        appCache.put("third_login", type)
        when (type) {
            "password" -> {
                "login_password".logBaiduEvent()
                userVO.is_new
            }

            "phone" -> {
                "login_phone".logBaiduEvent()
                userVO.is_new
            }

            "wx" -> {
                "login_weixin".logBaiduEvent()
                userVO.is_new
            }

            "qq" -> {
                "login_qq".logBaiduEvent()
                userVO.is_new
            }

            "jauth" -> {
                "login_jvauth".logBaiduEvent()
                userVO.is_new
            }
        }
    }


    /**
     * A successful check hands its data to safeCheckLiveData and waits for the screen. A failed
     * check skips straight to the QQ login with the stored qqAuthParams.
     */
    private fun checkQQLoginNeedSafeCheck(accessToken: String) {
        launchGo {
            //QQ登录前置检测
            val safeCheckResponse = LoginApi.getApi().needLoginSafeCheck(accessToken)
            if (safeCheckResponse.isSuccessful) {
                safeCheckLiveData.postValue(safeCheckResponse.data)
            } else {
                doQQLoginWithSocialAuthorization()
            }
        }
    }

    /**
     * Empty ticket and randstr mean no captcha was passed. The sign input joins "app_login",
     * account, password and the timestamp in seconds, for example account "a", password "b" and
     * timestamp 100 give "app_loginab100".
     */
    private fun doPasswordLogin(ticket: String, randstr: String, loginCode: Int) {
        launchGo {
            val timestamp = System.currentTimeMillis().millisToSeconds()
            val params = HashMap<String, Any>()
            // account and password were set by loginWithPassword before any path reaches here, so
            // both are non-empty at this point.
            params["username"] = account.toString()
            params["password"] = password.toString()
            params["imei"] = DeviceInfo.getDeviceId(DFContextPotion.currentContext)
            params["device_type"] = StringUtils.getMetaData("PARAM_DEVICE_LOGIN_AUTH").toString()
            params["login_code"] = loginCode
            params["timestamp"] = timestamp
            params["sign"] = SignUtils.sign(("app_login" + account + password + timestamp))
            params["version"] = 510
            params["ticket"] = ticket
            params["randstr"] = randstr
            params["business"] = 3
            params["scene"] = 300

            val response = LoginApi.getApi().loginNew(params)
            //status  1：登陆成功  400: 本地封禁
            when (response.status) {
                // Status 400 still completes the login but sets local_user_killed. That flag is
                // saved as user_killed and keeps saveUserInfoAfterLoginSuccess from posting the
                // user or showing its success toast.
                1, 400 -> {
                    if (response.status == 400) {
                        errorMessageLiveData.postValue(response.message)
                    }
                    val userVO = response.data
                    if (userVO != null) {
                        userVO.local_user_killed = response.status == 400
                        recordLoginType("password", userVO)
                        val success = saveUserInfoAfterLoginSuccess(userVO)
                        if (!success) {
                            showToast("数据错误，请重新登录")
                        }
                    } else {
                        showToast("数据错误，请重新登录")
                    }
                }

                // 1008 goes to toastMessageLiveData instead of a direct toast, so the screen
                // decides how to present it.
                1008 -> {
                    toastMessageLiveData.postValue(response.message.orEmpty())
                }

                else -> showToast(response.message)
            }
        }
    }

    /**
     * The code is checked before any request starts. A missing or empty code only shows a toast
     * and posts nothing to loginResultLiveData.
     */
    private fun doWxLoginWithSocialAuthorization(map: Map<String, String>) {
        val wx_code: String? = map["code"]
        if (wx_code.isNullOrEmpty()) {
            showToast("微信授权参数错误，无法登录")
            return
        }
        launchGo {
            val params = HashMap<String, Any>()
            params["channel"] = DeviceInfo.appChannel
            params["channelName"] = DeviceInfo.appChannel
            params["uniqueId"] = CommonConfig.getDeviceInfo().uniqueDeviceId
            params["device_type"] = StringUtils.getMetaData("PARAM_DEVICE_LOGIN_AUTH").toString()
            params["wx_code"] = wx_code
            params["imei"] = DeviceInfo.getDeviceId(DFContextPotion.currentContext)
            params["login_code"] = loginCode

            val response = LoginApi.getApi().wxLogin(params)
            //status  1：登陆成功  400: 本地封禁
            when (response.status) {
                1, 400 -> {
                    if (response.status == 400) {
                        errorMessageLiveData.postValue(response.message)
                    }
                    val userVO = response.data
                    if (userVO != null) {
                        userVO.local_user_killed = response.status == 400
                        recordLoginType("wx", userVO)
                        // Users who must bind a phone skip saveUserInfoAfterLoginSuccess, so no
                        // token is cached until the screen completes binding with the posted user.
                        if (userVO.must_bind_phone == 1 || userVO.must_bind_phone == 2) {
                            mustBindPhoneLiveData.postValue(userVO)
                        } else {
                            saveUserInfoAfterLoginSuccess(userVO)
                        }
                    } else {
                        showToast("数据错误，请重新登录")
                    }
                }

                else -> {
                    // Any status other than 1 or 400 posts "error" and also shows the server
                    // message.
                    loginResultLiveData.postValue("error")
                    showToast(response.message)
                }
            }
        }
    }

    /**
     * Spaces are stripped before sending, so "123 4567" goes out as "1234567". The JSON holding
     * phone and timestamp is encrypted to hex by ByteCipher on the IO dispatcher. Only that hex
     * string is sent, after await returns.
     */
    fun sendSmsCode(phoneNumber: String) {
        launchGo {
            val timestamp = System.currentTimeMillis().millisToSeconds()
            val params = JsonObject()
            params.addProperty("phone", phoneNumber.replace(" ", ""))
            params.addProperty("timestamp", timestamp)

            //参数经 RC4 加密后提交
            val rc4EncryptParams = async(Dispatchers.IO) {
                ByteCipher.encryptToHex(params.toString(), "RC4_KEY_PLACEHOLDER")
            }

            val response = LoginApi.getApi().sendSmsCodeReg(rc4EncryptParams.await())
            if (response.isSuccessful) {
                showToast("验证码已发送")
                // smsSentLiveData only ever receives true; failures show the server message and
                // post nothing.
                smsSentLiveData.postValue(true)
            } else {
                showToast(response.message)
            }
        }
    }

    /**
     * Uses the same loginReg endpoint as doPhoneLogin but sends the phone token as p_token, plus
     * jpush 1 and version 510, instead of a phone number and code.
     */
    fun doJAuthLogin(phoneToken: String, loginCode: Int) {
        launchGo {
            val params = HashMap<String, Any>()
            params["channel"] = DeviceInfo.appChannel
            params["channelName"] = DeviceInfo.appChannel
            params["uniqueId"] = CommonConfig.getDeviceInfo().uniqueDeviceId
            params["device_type"] = StringUtils.getMetaData("PARAM_DEVICE_LOGIN_PHONE").toString()
            params["imei"] = DeviceInfo.getDeviceId(DFContextPotion.currentContext)
            params["login_code"] = loginCode
            params["jpush"] = 1
            params["p_token"] = phoneToken
            params["version"] = 510

            val response = LoginApi.getApi().loginReg(params)
            //status  1：登陆成功  400: 本地封禁
            when (response.status) {
                1, 400 -> {
                    if (response.status == 400) {
                        errorMessageLiveData.postValue(response.message)
                    }
                    val userVO = response.data
                    if (userVO != null) {
                        userVO.local_user_killed = response.status == 400
                        showToast("登录成功")
                        recordLoginType("jauth", userVO)
                        val success = saveUserInfoAfterLoginSuccess(userVO)
                        if (!success) {
                            showToast("数据错误，请重新登录")
                        }
                    } else {
                        showToast("数据错误，请重新登录")
                    }
                }

                // Both 1007 and 1008 go to toastMessageLiveData; every other status shows the
                // server message directly.
                1007, 1008 -> toastMessageLiveData.postValue(response.message.orEmpty())

                else -> showToast(response.message)
            }
        }
    }

    /**
     * The fields are assigned before validation, so even a rejected call overwrites the stored
     * input. The captcha runs only when the cached "tencent_captcha_switch" flag is true.
     */
    fun loginWithPassword(activity: Activity, userAccount: String, userPassword: String, _loginCode: Int) {
        account = userAccount
        password = userPassword
        loginCode = _loginCode
        if (TextUtils.isEmpty(account)) {
            showToast("用户名不能为空")
            return
        }
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空")
            return
        }
        //如果需要验证码， 先去做二次验证，然后再做登录
        if (appCache.boolean("tencent_captcha_switch")) {
            // Any earlier dialog is dismissed first. If building or showing the dialog throws,
            // login proceeds without a ticket.
            try {
                captchaDialog?.dismiss()
                val appid = StringUtils.getMetaData("TCAPTCHA_APPID").toString()
                val dialog = TCaptchaDialog(
                    activity, appid, captchaListener, null
                )
                captchaDialog = dialog
                dialog.show()
            } catch (e: Exception) {
                doPasswordLogin("", "", loginCode)
            }
        } else {
            doPasswordLogin("", "", loginCode)
        }
    }

    /**
     * Clears the dialog reference first. A null result or a parsing exception leads to login
     * without a ticket, and ret 0 sends ticket and randstr. Any other ret value starts no request.
     */
    private val captchaListener: TCaptchaVerifyListener =
        TCaptchaVerifyListener { jsonObject ->
            captchaDialog = null
            if (jsonObject == null) {
                doPasswordLogin("", "", loginCode)
                return@TCaptchaVerifyListener
            }
            try {
                val ret = jsonObject.getInt("ret")

                // 0 表示验证成功
                if (ret == 0) {
                    val ticket = jsonObject.optString("ticket")
                    val randstr = jsonObject.optString("randstr")
                    doPasswordLogin(ticket, randstr, loginCode)
                }
            } catch (e: Exception) {
                doPasswordLogin("", "", loginCode)
            }
        }


    /**
     * Spaces are removed from the number as in sendSmsCode, so the phone sent matches the one the
     * code was requested for.
     */
    fun doPhoneLogin(phoneNumber: String, smsCode: String, loginCode: Int) {
        launchGo {
            val params = HashMap<String, Any>()
            params["channel"] = DeviceInfo.appChannel
            params["channelName"] = DeviceInfo.appChannel
            params["uniqueId"] = CommonConfig.getDeviceInfo().uniqueDeviceId
            params["phone"] = phoneNumber.replace(" ", "")
            params["code"] = smsCode
            params["device_type"] = StringUtils.getMetaData("PARAM_DEVICE_LOGIN_PHONE").toString()
            params["imei"] = DeviceInfo.getDeviceId(DFContextPotion.currentContext)
            params["login_code"] = loginCode

            val response = LoginApi.getApi().loginReg(params)
            //status  1：登陆成功  400: 本地封禁
            when (response.status) {
                1, 400 -> {
                    if (response.status == 400) {
                        errorMessageLiveData.postValue(response.message)
                    }
                    val userVO = response.data
                    if (userVO != null) {
                        userVO.local_user_killed = response.status == 400
                        recordLoginType("phone", userVO)
                        val success = saveUserInfoAfterLoginSuccess(userVO)
                        if (!success) {
                            showToast("数据错误，请重新登录")
                        }
                    } else {
                        showToast("数据错误，请重新登录")
                    }
                }

                1007, 1008 -> toastMessageLiveData.postValue(response.message.orEmpty())

                else -> showToast(response.message)
            }
        }
    }

    /**
     * Stores loginCode for the later QQ request. Failure to start authorization, including an
     * unassigned socialApi, only shows a toast.
     */
    @Suppress("unused")
    fun authorizeQQ(activity: Activity, loginCode: Int) {
        this.loginCode = loginCode
        try {
            socialApi.doOauthVerify(activity, PlatformType.QQ, authListener)
        } catch (e: Exception) {
            showToast("QQ授权发生异常,不能启动QQ")
        }
    }

    /**
     * QQ最终调用登录接口
     */
    fun doQQLoginWithSocialAuthorization() {
        // qqAuthParams is null until a QQ authorization has completed in authListener, so calling
        // this earlier only shows a toast.
        val map = qqAuthParams
        if (map == null) {
            showToast("QQ授权参数异常，请重新授权")
            return
        }
        val access_token: String? = map["access_token"]
        if (access_token.isNullOrEmpty()) {
            showToast("QQ授权参数错误，无法登录")
            return
        }
        launchGo {
            val params = HashMap<String, Any>()
            params["channel"] = DeviceInfo.appChannel
            params["channelName"] = DeviceInfo.appChannel
            params["uniqueId"] = CommonConfig.getDeviceInfo().uniqueDeviceId
            params["device_type"] = StringUtils.getMetaData("PARAM_DEVICE_LOGIN_AUTH").toString()
            params["access_token"] = access_token
            params["imei"] = DeviceInfo.getDeviceId(DFContextPotion.currentContext)
            params["login_code"] = loginCode

            val response = LoginApi.getApi().qqLogin(params)
            when (response.status) {
                1, 400 -> {
                    if (response.status == 400) {
                        errorMessageLiveData.postValue(response.message)
                    }
                    val userVO = response.data
                    if (userVO != null) {
                        userVO.local_user_killed = response.status == 400
                        recordLoginType("qq", userVO)
                        if (userVO.must_bind_phone == 1 || userVO.must_bind_phone == 2) {
                            mustBindPhoneLiveData.postValue(userVO)
                        } else {
                            saveUserInfoAfterLoginSuccess(userVO)
                        }
                    } else {
                        showToast("数据错误，请重新登录")
                        // Unlike the WeChat flow, a missing user here also posts "error" to
                        // loginResultLiveData.
                        loginResultLiveData.postValue("error")
                    }
                }

                else -> {
                    loginResultLiveData.postValue("error")
                    showToast(response.message)
                }
            }
        }
    }

    /**
     * 发起微信授权
     */
    fun authorizeWeChat(activity: Activity, loginCode: Int) {
        // Authorization starts only if WeChat's package "com.tencent.mm" is installed; otherwise a
        // toast is shown and nothing is posted.
        this.loginCode = loginCode
        try {
            if (DeviceInfo.isPackageInstalled(activity, "com.tencent.mm")) {
                socialApi.doOauthVerify(activity, PlatformType.WEIXIN, authListener)
            } else {
                showToast("未检测到微信，请确认是否已安装")
            }
        } catch (e: Exception) {
            showToast("微信授权发生异常,不能启动微信")
        }
    }

    private val authListener: AuthListener = object : AuthListener {
        /**
         * 回调
         * onError 授权失败
         * onCancel 授权取消
         * onComplete 授权成功
         * 三个方法，三选一执行
         */
        /**
         * 授权成功
         * @param type
         */
        override fun onComplete(type: PlatformType?, map: Map<String, String>) {
            // "complete" is posted before the server login, so it reports only the authorization
            // step; an "error" may follow from the login request.
            when (type) {
                PlatformType.WEIXIN -> {
                    loginResultLiveData.postValue("complete")
                    doWxLoginWithSocialAuthorization(map)
                }

                PlatformType.QQ -> {
                    loginResultLiveData.postValue("complete")
                    qqAuthParams = map

                    // When the cached safe switch is on, an empty access_token ends the flow with
                    // "error". Otherwise the token goes to the pre-login check, and with the
                    // switch off the login runs at once.
                    if (appCache.boolean("app_qqloginsafeswitch")) {
                        val access_token: String? = map["access_token"]
                        if (access_token.isNullOrEmpty()) {
                            loginResultLiveData.postValue("error")
                            showToast("QQ授权参数异常，请重新授权")
                            return
                        }
                        checkQQLoginNeedSafeCheck(access_token)
                    } else {
                        doQQLoginWithSocialAuthorization()
                    }
                }

                else -> loginResultLiveData.postValue("error")
            }
        }

        /**
         * 授权取消
         */
        override fun onCancel(type: PlatformType?) {
            loginResultLiveData.postValue("cancel")
            showToast("登录取消")
        }

        /**
         * 授权错误
         */
        override fun onError(type: PlatformType?, errorMsg: String?) {
            loginResultLiveData.postValue("error")
            Logger.d("[%s]登录失败, %s", type?.name, errorMsg)
            showToast("登录失败")
        }
    }

    /**
     * 返回
     * true:  保存数据成功
     * false: 用户数据为空，未保存
     */
    suspend fun saveUserInfoAfterLoginSuccess(userVo: UserVO?): Boolean {
        // A null user returns false without touching the cache. Otherwise the stored
        // "user_browse_gid" is deleted and the user is saved, which also starts push. Then the
        // user service and "login_or_exit_refresh_event" subscribers are notified. A user marked
        // local_user_killed gets all of that but no LiveData post or success toast. The two log
        // uploads run last, and the method returns true.
        userVo ?: run {
            showToast("数据发生异常，请重新登录")
            return false
        }
        userCache.delete("user_browse_gid")
        saveUserCache(userVo)
        UserServiceProvider.getService()?.notifyUserLogin()
        LiveEventBus.get<Any>("login_or_exit_refresh_event").post(true)
        if (!userVo.local_user_killed) {
            userLoginResultLiveData.postValue(userVo)
            showToast("登录成功")
        }
        UserLogUtil.uploadRareOfferLogin()
        UserLogUtil.uploadUserNotLoginVisitRecord()
        return true
    }

    /**
     * The dialog was created with an Activity, so it is dismissed and released here rather than
     * left showing after the ViewModel ends.
     */
    override fun onCleared() {
        captchaDialog?.dismiss()
        captchaDialog = null
        super.onCleared()
    }


}
