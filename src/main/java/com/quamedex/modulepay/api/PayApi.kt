/*
 * Declares the payment module's Retrofit endpoints, all as form-encoded POSTs, and exposes one
 * shared implementation through the companion. The suspend functions return ApiResponse directly
 * and must be called from a coroutine. The others return LiveData, which depends on a matching
 * call adapter in the builder from CommonConfig.
 */
package com.quamedex.modulepay.api

import androidx.lifecycle.LiveData
import com.quamedex.libcommon.CommonConfig
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.modulecommonex.vo.RentGoodsDetailVO
import com.quamedex.modulepay.vo.CheckLargeVO
import com.quamedex.modulepay.vo.PayCheckStatusVO
import com.quamedex.modulepay.vo.RechargeCheckVO
import com.quamedex.modulepay.vo.RechargePayVO
import com.quamedex.modulepay.vo.RechargeRedPackVO
import com.quamedex.modulepay.vo.RechargeVO
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

public interface PayApi {

    /**
     * 动态
     */
    @FormUrlEncoded
    @POST
    fun postUrl(@Url url: String, @FieldMap params: HashMap<String, Any>): LiveData<ApiResponse<Any>>

    @JvmSuppressWildcards
    @FormUrlEncoded
    @POST("Appv2/Pay/pay")
    suspend fun pay(
        @FieldMap params: HashMap<String, Any>
    ): ApiResponse<RechargePayVO>

    /**
     * Without the annotation, Map<String, Any> compiles to a wildcard value type, which Retrofit
     * rejects as a parameter type.
     */
    @JvmSuppressWildcards
    @FormUrlEncoded
    @POST("Appv2/Pay/checkStatus")
    suspend fun checkPayStatus(
        @FieldMap params: Map<String, Any>
    ): ApiResponse<PayCheckStatusVO>


    /**
     * 获取支付渠道状态
     */
    @JvmSuppressWildcards
    @FormUrlEncoded
    @POST("Appv2/Pay/payWay2")
    fun getPayWay(
        @Field("token") token: String,
        @Field("pay_source") pay_source: String
    ): LiveData<ApiResponse<RechargeCheckVO?>>

    /**
     * 请求充值金额列表
     */
    @JvmSuppressWildcards
    @FormUrlEncoded
    @POST("Appv2/Funds/getRechargeHbShowNew")
    fun getRechargeHbShow(
        @Field("token") token: String
    ): LiveData<ApiResponse<RechargeVO?>>

    /**
     * 充值红包选择--领取红包
     */
    @JvmSuppressWildcards
    @FormUrlEncoded
    @POST("Appv2/RechargeHb/gainRechargeHb")
    fun gainRechargeHb(
        @Field("token") token: String,
        @Field("money") money: Double
    ): LiveData<ApiResponse<RechargeRedPackVO>>

    @JvmSuppressWildcards
    @FormUrlEncoded
    @POST("appv3/payLarge/chkVerify")
    fun checkLargePayment(@FieldMap params: HashMap<String, Any>): LiveData<ApiResponse<CheckLargeVO?>>


    @JvmSuppressWildcards
    @FormUrlEncoded
    @POST("Appv2/Search/actRentDetailNew")
    suspend fun getRentGoodsDetail(@FieldMap params: Map<String, Any>): ApiResponse<RentGoodsDetailVO>

    companion object ApiHolder {

        // The proxy is created on first use under a lock, so concurrent callers share a single
        // instance.
        private val apiLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CommonConfig.createRetrofitBuilder().build().create(PayApi::class.java)
        }

        fun getApi(): PayApi {
            return apiLazy.value
        }

        // Property form of getApi; both return the same lazily created proxy.
        val instance: PayApi get() = getApi()


    }

}
