/*
 * Declares the Retrofit service for the order module. Every method maps to one relative server
 * path and is sent as a POST. The suspend methods hand back the decoded body wrapped in
 * ApiResponse, while observeRentOrders delivers its result through LiveData, which works only if
 * the builder from CommonConfig registers a call adapter for LiveData. Most methods take a
 * caller-built map that Retrofit turns into form fields. The companion object lazily creates one
 * shared instance, and get, getInstance and instance all return that same object.
 */
package com.quamedex.moduleorder.api

import androidx.lifecycle.LiveData
import com.quamedex.libcommon.CommonConfig
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.modulecommonex.user.AuthStatusInfo
import com.quamedex.modulecommonex.vo.AppVersionVO
import com.quamedex.modulecommonex.vo.DataBean
import com.quamedex.modulecommonex.vo.PlatformRedPackage
import com.quamedex.modulecommonex.vo.RechargeAndOrderLimitVO
import com.quamedex.modulecommonex.vo.RedPackageVO
import com.quamedex.modulecommonex.vo.RentGoodsDetailVO
import com.quamedex.modulecommonex.vo.fastlogin.GameInfoVO
import com.quamedex.moduleorder.vo.AccountRecommVO
import com.quamedex.moduleorder.vo.CreditScoreLimitVO
import com.quamedex.moduleorder.vo.EvaluateOrderBean
import com.quamedex.moduleorder.vo.FrequentlyLeaseVO
import com.quamedex.moduleorder.vo.GoodReputationBean
import com.quamedex.moduleorder.vo.KsQQGroupVO
import com.quamedex.moduleorder.vo.LabelImpressionsBean
import com.quamedex.moduleorder.vo.LargePayVO
import com.quamedex.moduleorder.vo.LeaseOrderDetailBean
import com.quamedex.moduleorder.vo.MayLikeVO
import com.quamedex.moduleorder.vo.OrderSuccessVO
import com.quamedex.moduleorder.vo.QQFaceCheckSwitch
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Kotlin would otherwise compile Map<String, Any?> and List<MultipartBody.Part> into wildcard
 * types in the Java signatures, and Retrofit rejects parameter types that contain wildcards when
 * it parses a method.
 */
@JvmSuppressWildcards
interface OrderApi {

    /**
     * Each map entry becomes one form field. Retrofit throws on a null key or value in a FieldMap,
     * so callers must drop null entries even though the type allows them.
     */
    @FormUrlEncoded
    @POST("Appv2/Index/autoLoginGamesNew")
    suspend fun autoLoginGames(@FieldMap map: Map<String, Any?>): ApiResponse<GameInfoVO>

    @FormUrlEncoded
    @POST("Appv2/User/orderDetail")
    suspend fun getOrderDetail(@FieldMap map: Map<String, Any?>): ApiResponse<LeaseOrderDetailBean>

    /**
     * A null source is left out of the multipart body. Each element of files is added as its own
     * part, and the server replies with one string per stored file.
     */
    @Multipart
    @POST("Appv2/uploadPic/complainOrderPicNew")
    suspend fun uploadImages(
        @Part("source") source: RequestBody? = null,
        @Part files: List<MultipartBody.Part>
    ): ApiResponse<List<String>>

    @FormUrlEncoded
    @POST("appv3/Security/setAutoInsert")
    suspend fun enableAutoInsert(@FieldMap params: Map<String, Any?>): ApiResponse<String>

    @FormUrlEncoded
    @POST("appv3/Security/chkAutoResult")
    suspend fun getAutoInsertResult(@FieldMap params: Map<String, Any?>): ApiResponse<String>

    /**
     * The reply is decoded as a plain string-to-string map rather than a dedicated value object.
     */
    @FormUrlEncoded
    @POST("appv2/user/editRentVerify")
    suspend fun editRentVerify(@FieldMap params: Map<String, Any?>): ApiResponse<MutableMap<String, String>>

    @FormUrlEncoded
    @POST("Appv2/rent/checkUserMoney")
    suspend fun checkUserMoney(@FieldMap params: Map<String, Any?>): ApiResponse<OrderSuccessVO>

    @FormUrlEncoded
    @POST("Appv2/Rent/rentOrderAdd")
    suspend fun addRentOrder(@FieldMap params: Map<String, Any?>): ApiResponse<OrderSuccessVO>

    /**
     * Because the body type is Any, the converter produces generic maps or lists, and callers have
     * to inspect or cast the result themselves. The same holds for every other method typed
     * ApiResponse<Any>.
     */
    @FormUrlEncoded
    @POST("Appv2/Rent/checkUserMoneyNew")
    suspend fun checkUserMoneyV2(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("appv3/faceVerify/chkHaoRent")
    suspend fun checkHaoRentFaceVerify(@FieldMap params: Map<String, Any?>): ApiResponse<QQFaceCheckSwitch>

    @FormUrlEncoded
    @POST("Appv2/Search/actRentDetailNew")
    suspend fun getRentDetail(@FieldMap map: Map<String, Any?>): ApiResponse<RentGoodsDetailVO>

    @FormUrlEncoded
    @POST("appv3/User/setCollect")
    suspend fun setCollect(@FieldMap params: Map<String, Any?>): ApiResponse<String>

    @FormUrlEncoded
    @POST("Appv3/CommentUser/popup")
    suspend fun getGoodReputationPopup(@FieldMap params: Map<String, Any?>): ApiResponse<GoodReputationBean>

    @FormUrlEncoded
    @POST("Huodong/Inspire/sendInspireData")
    suspend fun sendInspireData(@FieldMap params: Map<String, Any?>): ApiResponse<DataBean>

    /**
     * From Kotlin, omitted arguments are filled with 510 and an empty game_id before the call
     * reaches the Retrofit proxy. From Java, all three arguments must be passed explicitly.
     */
    @FormUrlEncoded
    @POST("Appv2/Index/checkUpdate")
    suspend fun checkUpdate(
        @Field("token") token: String,
        @Field("versioncode") versionCode: Int = 510,
        @Field("game_id") game_id:String = ""
    ): ApiResponse<AppVersionVO>

    @FormUrlEncoded
    @POST("Appv2/User/getGameTagByOrderId")
    suspend fun getGameTagByOrderId(@FieldMap params: Map<String, Any?>): ApiResponse<LabelImpressionsBean>

    /**
     * Unlike the map-based methods, the fields here are fixed, so a caller cannot add extra keys.
     */
    @FormUrlEncoded
    @POST("Appv3/Quick/setResetQueue")
    suspend fun resetQueue(
        @Field("token") token: String,
        @Field("order_id") order_id: String,
        @Field("source") source: Int
    ): ApiResponse<String>

    /**
     * If app_system is omitted from Kotlin, it is sent as 1.
     */
    @FormUrlEncoded
    @POST("Appv2/Help/getPicShsm")
    suspend fun getLoginGameHelpImg(
        @Field("game_id") gid: String, @Field("app_system") app_system: Int = 1
    ): ApiResponse<ArrayList<String>>

    @FormUrlEncoded
    @POST("Appv2/Rent/cancelOrder")
    suspend fun cancelRentOrder(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("Appv2/search/recommendList")
    suspend fun fetchRecommendedAccounts(@FieldMap map: Map<String, Any?>): ApiResponse<AccountRecommVO>

    @FormUrlEncoded
    @POST("appv3/payLarge/chkVerify")
    suspend fun verifyLargePay(@FieldMap params: Map<String, Any?>): ApiResponse<LargePayVO>

    @FormUrlEncoded
    @POST("Appv2/Rent/getHealthTimeOrder")
    suspend fun fetchHealthTimeOrder(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("Appv2/Rent/freeFunTsLimit")
    suspend fun getCreditScoreLimit(@FieldMap params: Map<String, Any?>): ApiResponse<CreditScoreLimitVO>

    /**
     * There is no FormUrlEncoded annotation because Retrofit refuses a form-encoded method that
     * has no Field parameter. The request therefore goes out as a POST with an empty body.
     */
    @POST("Appv3/Quick/getQuickQQ")
    suspend fun getQuickQQGroup(): ApiResponse<KsQQGroupVO>

    @FormUrlEncoded
    @POST("Appv2/Rent/tasteOrderAdd")
    suspend fun addTasteOrder(@FieldMap params: Map<String, Any?>): ApiResponse<OrderSuccessVO>

    @FormUrlEncoded
    @POST("Appv3/search/youMayLike")
    suspend fun searchMayLike(@FieldMap params: Map<String, Any?>): ApiResponse<List<MayLikeVO>>

    @FormUrlEncoded
    @POST("Appv2/Hongbao/getCountUseHongBaoNew")
    suspend fun getUsableRedPackage(@FieldMap map: Map<String, Any?>): ApiResponse<RedPackageVO>

    @FormUrlEncoded
    @POST("Appv2/Hongbao/getUseHongBaoList")
    suspend fun getUsableRedPackageList(@FieldMap map: Map<String, Any?>): ApiResponse<ArrayList<PlatformRedPackage>>

    @FormUrlEncoded
    @POST("appv2/Suck/index")
    suspend fun fetchSuckIndex(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("Appv2/Suck/saveShangBaoMsg")
    suspend fun saveShangBaoMessage(@FieldMap map: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("appv2/pay/refund")
    suspend fun refundPayment(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("Appv2/Rent/complainOrder")
    suspend fun submitComplaint(@FieldMap params: Map<String, Any?>): ApiResponse<String>

    @FormUrlEncoded
    @POST("Appv2/AntiIndulgeAll/getOrderAndRechargeConf")
    suspend fun getOrderAndRechargeLimit(@FieldMap params: Map<String, Any?>): ApiResponse<RechargeAndOrderLimitVO>

    @FormUrlEncoded
    @POST("Appv3/User/checkAntiIndulge")
    suspend fun checkAntiIndulge(@FieldMap params: Map<String, Any?>): ApiResponse<AuthStatusInfo>

    /**
     * This returns an OrderSuccessVO. The similarly named renewRentOrder below returns goods
     * details instead.
     */
    @FormUrlEncoded
    @POST("Appv2/Rent/rentOrderReletDo")
    suspend fun confirmRentRenew(@FieldMap params: Map<String, Any?>): ApiResponse<OrderSuccessVO>

    @FormUrlEncoded
    @POST("Appv2/Rent/rentOrderRelet")
    suspend fun renewRentOrder(@FieldMap map: Map<String, Any?>): ApiResponse<RentGoodsDetailVO>

    @FormUrlEncoded
    @POST("Appv3/Quick/isReplaceByOrder")
    suspend fun isReplaceByOrder(@FieldMap map: Map<String, Any?>): ApiResponse<String>

    @FormUrlEncoded
    @POST("Appv2/Rent/tsKefu")
    suspend fun submitTsKefu(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("Appv2/User/cancelComplaint")
    suspend fun cancelComplaint(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("Appv3/search/frequentlyLeaseAccount")
    suspend fun getFrequentlyLeaseAccounts(@FieldMap params: Map<String, Any?>): ApiResponse<List<FrequentlyLeaseVO>>

    @FormUrlEncoded
    @POST("Appv3/faceVerify/report")
    suspend fun reportFaceVerify(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("Appv2/User/appraise")
    suspend fun appraiseOrder(@FieldMap params: Map<String, Any?>): ApiResponse<EvaluateOrderBean>

    /**
     * This is another parameterless POST, so it too leaves out FormUrlEncoded for the same reason
     * as getQuickQQGroup.
     */
    @POST("Appv2/Search/keytoRent")
    suspend fun getKeyToRentDetail(): ApiResponse<RentGoodsDetailVO>

    /**
     * This is the only method here that is not suspend. The response arrives through the returned
     * LiveData, so a LiveData call adapter must be present or Retrofit fails when it creates this
     * method.
     */
    @FormUrlEncoded
    @POST("Appv2/User/rentOrder")
    fun observeRentOrders(@FieldMap params: Map<String, Any?>): LiveData<ApiResponse<List<LeaseOrderDetailBean>>>

    /**
     * The companion is named holder, so Java code reaches it as OrderApi.holder.
     */
    companion object holder {

        // Retrofit service instance, created once on first access
        @get:JvmName("instanceOf")
        val instance: OrderApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Every path above is relative and is resolved against the base URL configured on this
            // builder. Decoding into ApiResponse relies on the converter registered on that
            // builder.
            CommonConfig.createRetrofitBuilder().build().create(OrderApi::class.java)
        }

        fun get(): OrderApi = instance
        // Both functions are aliases for the same lazy property. The property getter is renamed to
        // instanceOf because its default JVM name, getInstance, would clash with this function's
        // signature.
        fun getInstance(): OrderApi = instance
    }

}
