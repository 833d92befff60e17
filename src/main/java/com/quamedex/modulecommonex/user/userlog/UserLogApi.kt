/*
 * Declares the Retrofit endpoints that report user activity as form-encoded POSTs: rare-offer
 * reports, visit sources, ad actions, rating actions and rating styles. Each takes a free-form
 * field map and returns an ApiResponse. One instance is built lazily from CommonConfig's Retrofit
 * builder and shared through the companion's api property.
 */
package com.quamedex.modulecommonex.user.userlog

import com.quamedex.libcommon.CommonConfig
import com.quamedex.libcommon.net.ApiResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserLogApi {

    companion object {
        /**
         * Synchronized lazy runs the builder once, on first access, even when several threads read
         * api at the same time.
         */
        private val apiLazy =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CommonConfig.createRetrofitBuilder().build().create(UserLogApi::class.java) }
        /**
         * Delegating to apiLazy hands every caller the same instance, so the Retrofit setup is
         * never repeated.
         */
        val api by apiLazy
    }

    /**
     * 珍稀优惠：参数：device_id	设备id，token	用户token
     */
    @FormUrlEncoded
    @POST("appv2/RareOffer/report")
    suspend fun reportRareOffer(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any>

    /**
     * 访问来源上送：actids	物品id（物品id与物品id间用,分隔，如1,2,3等），token	用户token
     */
    @FormUrlEncoded
    @POST("Appv2/user/actVisit")
    suspend fun uploadVisit(@FieldMap paramsMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any>


    /**
     * 用户行为记录（广告）	参数：	token	用户token
    position	数字类型	位置
    aid	广告id
    type	数字类型	广告行为（1.关闭、2.弹窗、3.点击）
     */
    @FormUrlEncoded
    @POST("appv3/main/upUserLog")
    suspend fun uploadUserLog(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any>

    /**
     * 用户评价评分上送	参数：	type	数字类型	用户评价动作（1.投诉，0.评论，2.关闭）
    token
     */
    @FormUrlEncoded
    @POST("Appv3/CommentUser/action")
    suspend fun commentAction(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any>


    /**
     * 用户评价样式上送	参数：	token	用户token
    type
    scene			评价页面场景（H5路由或者App路由）
     */
    @FormUrlEncoded
    @POST("Appv3/CommentUser/commentStyle")
    suspend fun uploadCommentStyle(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any>
}
