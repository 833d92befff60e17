/*
 * Declares two rental-game endpoints as suspend Retrofit calls, reached through a lazily created
 * shared proxy. getRentTypeGames posts to the same appv3/Game/allList path that
 * RentApi.getAllGames uses, but it sends a free-form field map and parses the result as
 * DataRentTypeGamesVO.
 */
package com.quamedex.modulerent.api

import com.quamedex.libcommon.CommonConfig
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.modulerent.vo.DataRentTypeGamesVO
import com.quamedex.modulerent.vo.RentHotGameListsVo
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RentGameApi {


    /**
     * 查询游戏所有的租赁游戏
     */
    @FormUrlEncoded
    @POST("appv3/Game/allList")
    suspend fun getRentTypeGames(@FieldMap paramsMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<DataRentTypeGamesVO>

    /**
     * 首页热门游戏列表
     * @param type	热门游戏接口类型
     */
    @FormUrlEncoded
    @POST("Appv3/search/hotGame")
    suspend fun getHotGameLists(@Field("type") type: Int): ApiResponse<RentHotGameListsVo>

    companion object {
        // Built once on first access under a lock. build() yields a Retrofit object separate from
        // the ones made by the other API companions.
        val instance: RentGameApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CommonConfig.createRetrofitBuilder().build().create(RentGameApi::class.java)
        }
    }
}
