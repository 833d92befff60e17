/*
 * Declares the login module's HTTP endpoints as a Retrofit interface and hands out one shared
 * implementation through getApi. Every call is a suspend POST with a form-encoded body. The body
 * is built from single @Field values or from a caller-built map whose entries each become one form
 * field. Results are typed as ApiResponse wrappers, and the four login and registration calls
 * carry a UserVO payload.
 */
package com.quamedex.modulelogin.api

import com.quamedex.libcommon.CommonConfig
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.modulelogin.vo.UserVO
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginApi {
    companion object {
        /**
         * Built on the first getApi call from the Retrofit builder that CommonConfig supplies.
         * SYNCHRONIZED makes concurrent first callers share one instance rather than each creating
         * its own.
         */
        private val apiLazy: Lazy<LoginApi> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CommonConfig.createRetrofitBuilder()
                .build().create(LoginApi::class.java)
        }

        fun getApi(): LoginApi = apiLazy.value
    }

    @FormUrlEncoded
    @POST("Appv2/Login/needLoginSafeCheck")
    suspend fun needLoginSafeCheck(
        @Field("access_token")
        access_token: String
    ): ApiResponse<String>

    @FormUrlEncoded
    @POST("Appv2/Login/sendSmsCodeLoginSafeCheck")
    suspend fun sendLoginSafeSmsCode(
        @Field("value")
        value: String
    ): ApiResponse<Any>

    @FormUrlEncoded
    @POST("Appv2/Login/checkLoginSafeSmsCode")
    suspend fun checkLoginSafeSmsCode(@FieldMap paramsMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("Appv2/Login/sendSMSCode")
    suspend fun sendSmsCode(@FieldMap paramsMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("Appv2/Login/sendSmsCodeReg")
    suspend fun sendSmsCodeReg(@Field("value") value: String): ApiResponse<Any>

    @FormUrlEncoded
    @POST("Appv2/Login/codeLoginCheck")
    suspend fun codeLoginCheck(@FieldMap paramsMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any>

    /**
     * 获取登录密码
     */
    @FormUrlEncoded
    @POST("Appv2/Login/getLoginPwd")
    suspend fun getLoginPwd(@FieldMap paramsMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("Appv2/Login/loginNew")
    suspend fun loginNew(@FieldMap paramsMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<UserVO>

    @FormUrlEncoded
    @POST("Appv2/Login/loginReg")
    suspend fun loginReg(@FieldMap paramsMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<UserVO>

    @FormUrlEncoded
    @POST("Appv2/Login/qqLoginNew")
    suspend fun qqLogin(@FieldMap paramsMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<UserVO>

    @FormUrlEncoded
    @POST("appv2/login/wxLoginV2")
    suspend fun wxLogin(@FieldMap paramsMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<UserVO>

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("Appv2/User/setBindPhone")
    suspend fun setBindPhone(@FieldMap paramsMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any>


    @FormUrlEncoded
    @POST("Appv2/QuickLogin/ksshParse")
    suspend fun parseKssh(@FieldMap paramsMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    /**
     * 验证码发送-绑定手机号
     */
    @FormUrlEncoded
    @POST("Appv2/User/getBindPhoneSmsCode")
    suspend fun getBindPhoneSmsCode(@FieldMap paramsMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any>
}
