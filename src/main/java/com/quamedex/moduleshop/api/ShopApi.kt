/*
 * Retrofit service for shop endpoints: favoriting a shop, listing and claiming red packets, game
 * server and filter lists, the shop hall and detail pages, and a shop's main games. Every call is
 * a suspend, form-encoded POST whose parameters are sent as form fields, and each one returns an
 * ApiResponse that wraps the endpoint's data.
 */
package com.quamedex.moduleshop.api

import com.quamedex.libcommon.CommonConfig
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.net.SinglePageVO
import com.quamedex.modulecommonex.vo.ShopHallVO
import com.quamedex.moduleshop.vo.FilterArrBean
import com.quamedex.moduleshop.vo.GameServiceBean
import com.quamedex.moduleshop.vo.ShopDetailRedPackageVO
import com.quamedex.moduleshop.vo.ShopDetailVO
import com.quamedex.moduleshop.vo.ShopFilterArrBean
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Stops Kotlin from emitting wildcard types such as Map<String, ? extends Object>, which Retrofit
 * rejects in parameter types.
 */
@JvmSuppressWildcards
interface ShopApi {
    companion object {
        // 懒加载实例化
        val instance: ShopApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CommonConfig.createRetrofitBuilder().build().create(ShopApi::class.java)
        }
    }

    @FormUrlEncoded
    @POST("Appv3/Dianpu/collectShop")
    suspend fun collectShop(@FieldMap params: Map<String, Any>?): ApiResponse<Any>

    @FormUrlEncoded
    @POST("Appv3/Dianpu/shopHbList")
    suspend fun getShopRedPackages(@FieldMap params: Map<String, Any?>): ApiResponse<ShopDetailRedPackageVO>

    @FormUrlEncoded
    @POST("appv3/Game/serverArr")
    suspend fun getServerList(@FieldMap params: Map<String, Any>): ApiResponse<List<GameServiceBean>>

    @FormUrlEncoded
    @POST("appv3/Game/filterArr")
    suspend fun getFilterList(@FieldMap params: Map<String, Any>): ApiResponse<FilterArrBean>

    @FormUrlEncoded
    @POST("Appv3/Dianpu/index")
    suspend fun getShopHall(@FieldMap params: Map<String, Any?>): ApiResponse<ShopHallVO>


    /**
     * Same endpoint as getShopHall; only the map's value type differs.
     */
    @FormUrlEncoded
    @POST("Appv3/Dianpu/index")
    suspend fun getShopHomeIndex(@FieldMap paramsMap: Map<String, Any>): ApiResponse<ShopHallVO>

    @FormUrlEncoded
    @POST("Appv3/Dianpu/detail")
    suspend fun getShopDetail(@FieldMap params: Map<String, Any?>): ApiResponse<SinglePageVO<ShopDetailVO>>

    @FormUrlEncoded
    @POST("Appv3/Dianpu/receiveShopHb")
    suspend fun receiveShopRedPacket(@FieldMap params: Map<String, Any>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("Appv3/Dianpu/mainGame")
    suspend fun getMainGame(@Field("shop_id") shop_id: String): ApiResponse<ShopFilterArrBean>

    /**
     * Same endpoint as collectShop, but with a non-null map whose values may be null.
     */
    @FormUrlEncoded
    @POST("Appv3/Dianpu/collectShop")
    suspend fun collectShopAlt(@FieldMap params: Map<String, Any?>): ApiResponse<Any>
}
