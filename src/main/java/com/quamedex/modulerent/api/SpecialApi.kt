/*
 * Declares the discounted-rental endpoints as suspend Retrofit calls. One posts a single gameId to
 * fetch the game zone, and the other posts a caller-built field map to fetch the game list. Both
 * go through the shared proxy that the companion creates lazily.
 */
package com.quamedex.modulerent.api

import com.quamedex.libcommon.CommonConfig
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.modulerent.vo.SpecialRentVO
import com.quamedex.modulerent.vo.SpecialZoneGamesVO
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SpecialApi {
    /**
     * 获取特价租游戏专区
     */
    @FormUrlEncoded
    @POST("Appv3/Tejia/gameZone")
    suspend fun getSpecialZoneGames(@Field("gameId") gameId: String): ApiResponse<SpecialZoneGamesVO>

    /**
     * 获取特价租游戏列表
     */
    @FormUrlEncoded
    @POST("Appv3/Tejia/gameList")
    suspend fun getSpecialGameList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<SpecialRentVO>


    companion object {
        // The lock-guarded lazy build means concurrent first callers get the same proxy, and a
        // failed build is retried later.
        val instance: SpecialApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CommonConfig.createRetrofitBuilder().build()
                .create(SpecialApi::class.java)
        }
    }
}
