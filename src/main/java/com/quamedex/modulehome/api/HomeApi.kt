/*
 * Declares the home module's Retrofit endpoints, each a suspend POST that returns an ApiResponse
 * wrapper. Every endpoint but one sends form-encoded fields, either named ones or a whole map
 * built by the caller. The companion builds a single implementation on first use from the shared
 * Retrofit builder and hands it out through several equivalent accessors.
 */
package com.quamedex.modulehome.api

import com.quamedex.libcommon.CommonConfig
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.modulecommonex.vo.AntiIndulgeDetailBean
import com.quamedex.modulehome.vo.FirstOrderRebateVO
import com.quamedex.modulehome.vo.FreePlayPopBean
import com.quamedex.modulehome.vo.NewHomeDataBean
import com.quamedex.modulehome.vo.PrivacyBean
import com.quamedex.modulehome.vo.QuickRentIndexBean
import com.quamedex.modulehome.vo.QuickRentSearchBean
import com.quamedex.modulehome.vo.SoonExpiredHBDataVO
import com.quamedex.modulehome.vo.SplashAdsVO
import com.quamedex.modulehome.vo.SwitchersSetVO
import com.quamedex.modulehome.vo.TimeLimitHBVO
import com.quamedex.modulehome.vo.UnlockTaskInfoBean
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Stops Kotlin from emitting wildcard generics such as Map<String, ? extends Object>, which
 * Retrofit would otherwise see when it reflects on the map parameters.
 */
@JvmSuppressWildcards
interface HomeApi {

    companion object {
        /**
         * SYNCHRONIZED ensures that concurrent first calls build the client only once. Later calls
         * return the cached instance.
         */
        private val lazyApi = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            CommonConfig.createRetrofitBuilder()
                .build()
                .create(HomeApi::class.java)
        }

        fun getApi(): HomeApi {
            return lazyApi.value
        }

        /**
         * Returns the companion object itself.
         */
        val holder get() = this
        val api: HomeApi @JvmName("api") get() = getApi()
        /**
         * Another alias that returns the same lazily built instance.
         */
        fun get(): HomeApi = getApi()
    }

    /**
     * 首页
     */
    @FormUrlEncoded
    @POST("Appv3/main/index520")
    suspend fun getHomeIndex(@FieldMap paramsMap: Map<String, Any>): ApiResponse<NewHomeDataBean>


    /**
     * Each map entry becomes one form field, with values sent through toString. Retrofit rejects a
     * null key or value.
     */
    @FormUrlEncoded
    @POST("appv2/login/checkUserAllowMessage")
    suspend fun checkUserAllowMessage(@FieldMap paramsMap: Map<String, Any>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("Appv2/AntiIndulgeAll/antiIndulgeMessage")
    suspend fun getAntiIndulgeMessage(@FieldMap paramsMap: Map<String, Any>): ApiResponse<AntiIndulgeDetailBean>


    /**
     * token and type are non-null Strings, so Kotlin rejects null at the call site.
     */
    @FormUrlEncoded
    @POST("Appv2/Hongbao/checkRandHbMoney")
    suspend fun checkRandHbMoney(
        @Field("token") token: String,
        @Field("type") type: String
    ): ApiResponse<FirstOrderRebateVO>

    @FormUrlEncoded
    @POST("appv2/SwitchersSet/get")
    suspend fun getSwitchersSet(@FieldMap paramsMap: Map<String, Any>): ApiResponse<SwitchersSetVO>

    /**
     * Posts to sendRandHb and expects a list of time-limited packets. versioncode is sent as 510
     * unless the caller passes another value.
     */
    @FormUrlEncoded
    @POST("Appv2/Hongbao/sendRandHb")
    suspend fun getHbTimeLimitInfo(
        @Field("token") token: String,
        @Field("versioncode") versioncode: Int = 510
    ): ApiResponse<List<TimeLimitHBVO>>

    @POST("appv2/SwitchersSet/protocol")
    suspend fun getPrivacyProtocol(): ApiResponse<PrivacyBean>

    /**
     * 领取解锁任务
     */
    @FormUrlEncoded
    @POST("Appv3/UnlockTask/collectTask")
    suspend fun unlockTaskReceive(
        @Field("token") token: String,
        @Field("system") system: String = "1"
    ): ApiResponse<UnlockTaskInfoBean>

    /**
     * Takes the same fields as unlockTaskReceive. system is sent as "1" unless the caller
     * overrides it.
     */
    @FormUrlEncoded
    @POST("Appv3/UnlockTask/taskInfo")
    suspend fun unlockTaskCheck(
        @Field("token") token: String,
        @Field("system") system: String = "1"
    ): ApiResponse<UnlockTaskInfoBean>

    @FormUrlEncoded
    @POST("Appv2/UserKill/beKilledAlert")
    suspend fun getBeKilledAlert(
        @Field("token") token: String,
    ): ApiResponse<Any>


    /**
     * 极速租赁首页
     */
    @FormUrlEncoded
    @POST("Appv3/QuickRent/index")
    suspend fun getQuickRentIndex(@FieldMap paramsMap: Map<String, Any>): ApiResponse<QuickRentIndexBean>

    @FormUrlEncoded
    @POST("Appv3/QuickRent/search")
    suspend fun searchQuickRent(@FieldMap paramsMap: Map<String, Any>): ApiResponse<QuickRentSearchBean>

    /**
     * 启动页
     */
    @FormUrlEncoded
    @POST("Appv2/Index/getStartPic")
    suspend fun requestSplashAdsInfo(
        @Field("token") token: String,
        @Field("clientType") clientType: String = "1"
    ): ApiResponse<SplashAdsVO>

    /**
     * 即将过期红包
     */
    @FormUrlEncoded
    @POST("Appv2/Hongbao/getPopOutHb")
    suspend fun getPopOutHb(
        @Field("token") token: String,
    ): ApiResponse<SoonExpiredHBDataVO>

    @FormUrlEncoded
    @POST("Appv2/SwitchersSet/getFreePlayPop")
    suspend fun getFreePlayPop(
        @Field("token") token: String,
    ): ApiResponse<FreePlayPopBean>

}
