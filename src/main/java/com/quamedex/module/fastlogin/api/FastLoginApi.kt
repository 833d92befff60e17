/*
 * Declares the Retrofit endpoints for fast login and shares one service instance, created lazily
 * from the builder supplied by CommonConfig. Most calls are suspend functions that return
 * ApiResponse wrappers. getQuickEncrypt instead returns a Call that the caller must execute or
 * enqueue, and checkUserComplainForOrder returns LiveData, which Retrofit can produce only through
 * a matching call adapter on that builder. getAppMainInfo returns the raw body as a String. Both
 * GET calls to AppFace/IndexV2/ use the same path and differ only in the X-Encrypt-RC4 header
 * value.
 */
package com.quamedex.module.fastlogin.api

import androidx.lifecycle.LiveData
import com.quamedex.libcommon.CommonConfig
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.module.fastlogin.vo.QQWebPwdVO
import com.quamedex.module.fastlogin.vo.QuickConfigVO
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface FastLoginApi {
    companion object ApiProvider {
        /**
         * SYNCHRONIZED makes the first access create the proxy under a lock, so every thread then
         * gets the same instance.
         */
        private val lazyApi: FastLoginApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CommonConfig.createRetrofitBuilder().build().create(FastLoginApi::class.java)
        }

        /**
         * Callers should go through this accessor rather than building their own Retrofit proxy,
         * so the shared configuration applies everywhere.
         */
        fun getApi(): FastLoginApi = lazyApi
    }


    /**
     * 获取快速登录配置
     */
    @GET("Appv3/Quick/conf")
    suspend fun getQuickConfig(@QueryMap params: Map<String, @JvmSuppressWildcards Any?> = mutableMapOf()): ApiResponse<QuickConfigVO?>


    /**
     * token, order_id and type are sent as form fields, with type written out as decimal text.
     */
    @FormUrlEncoded
    @POST("Appv3/Quick/getQueueStatus")
    suspend fun getQueueStatus(
        @Field("token")
        token: String,
        @Field("order_id")
        order_id: String,
        @Field("type")
        type: Int
    ): ApiResponse<String?>


    /**
     * 获取QQ临时密码或当前密码
     */
    @FormUrlEncoded
    @POST("appv3/quick/getQuickEncrypt")
    fun getQuickEncrypt(@FieldMap paramsMap: HashMap<String, Any?>
    ): Call<ApiResponse<QQWebPwdVO?>>

    /**
     * 订单投诉检测
     */
    @GET("AppFace/IndexV2/")
    @Headers("X-Encrypt-RC4:User_Can_Complain?")
    fun checkUserComplainForOrder(
        @QueryMap paramsMap: Map<String?, Any?>,
        @Header("X-Encrypt-RC4-Key")
        rc4Key: String = ""
    ): LiveData<ApiResponse<String?>>


    /**
     * Returns the response data as a string-to-string map; both keys and values may be null, so
     * callers must check each entry.
     */
    @FormUrlEncoded
    @POST("appv3/quick/getWxToken")
    suspend fun getWxToken(
        @Field("token")
        token: String,
        @Field("order_id")
        orderId: String
    ): ApiResponse<Map<String?, String?>?>


    /**
     * 微信解绑恢复默认
     */
    @FormUrlEncoded
    @POST("appv3/quick/getWxResetToken")
    suspend fun getWxResetToken(

        @Field("token")
        token: String,
        @Field("order_id")
        orderId: String
    ): ApiResponse<Map<String?, String?>?>


    /**
     * Takes the same three form fields as setWxResetQueue; the two calls differ only in the
     * endpoint path.
     */
    @FormUrlEncoded
    @POST("appv3/quick/setWxQueue")
    suspend fun setWxQueue(
        @Field("token")
        token: String,
        @Field("order_id")
        orderId: String,
        @Field("source")
        source: String
    ): ApiResponse<Any?>


    /**
     * This is the reset-queue counterpart of setWxQueue, paired with getWxResetToken.
     */
    @FormUrlEncoded
    @POST("appv3/quick/setWxResetQueue")
    suspend fun setWxResetQueue(
        @Field("token")
        token: String,
        @Field("order_id")
        orderId: String,
        @Field("source")
        source: String
    ): ApiResponse<Any?>


    /**
     * 将本地更改过的租期信息提交到服务器
     */
    @FormUrlEncoded
    @POST("appv3/quick/setTokenRent")
    suspend fun setTokenRent(@FieldMap paramsMap: Map<String?, Any?>
    ): ApiResponse<Any?>


    /**
     * 获取主要请求信息
     */
    @GET("AppFace/IndexV2/")
    @Headers("X-Encrypt-RC4:App_MainInfo?")
    suspend fun getAppMainInfo(@QueryMap paramsMap: Map<String?, Any?>?): String?


    /**
     *  app人脸识别认证结果上传
     */
    @FormUrlEncoded
    @POST("Appv3/faceVerify/report")
    suspend fun reportFaceVerify(@FieldMap paramsMap: Map<String?, Any?>): ApiResponse<Any?>

    /**
     *  app上报错误数据[开机快启]
     */
    @FormUrlEncoded
    @POST("Appv3/quick/addReportErr")
    suspend fun addReportError(@FieldMap paramsMap: Map<String?, Any?>): ApiResponse<Any?>
}
