/*
 * Declares search endpoints for hot keywords, keyword suggestions and game search, each a suspend
 * Retrofit call through a lazily created shared proxy. getLenovoData differs from the rest: its
 * @Url default is an absolute address, which Retrofit uses in place of the builder's base URL. It
 * also returns Response<String>, so HTTP error statuses come back as a response to inspect rather
 * than as a thrown exception.
 */
package com.quamedex.modulerent.api

import com.quamedex.libcommon.CommonConfig
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.modulerent.vo.GameSearchAcountVo
import com.quamedex.modulerent.vo.HotWordSearchVo
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface SearchApi {

    /**
     * 获取用户搜索热词
     * @param kwdType 1-租[默认]	2-卖
     */
    @FormUrlEncoded
    @POST("Appv2/search/skwdcfg")
    suspend fun getHotWords(@Field("kwdType") kwdType: Int): ApiResponse<HotWordSearchVo>

    /**
     * 自定义产品搜索框输入关键字获取推荐的关键字集
     */
    @GET
    suspend fun getLenovoData(@Url url: String = "https://cdn.example/static/autocomplete/app.txt"): Response<String>

    /**
     * 游戏搜索
     */
    @FormUrlEncoded
    @POST("Appv3/search/gameSearch")
    suspend fun searchGames(@FieldMap paramsMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<GameSearchAcountVo>


    companion object {
        // Created under a lock on first use; if the build fails, it is retried on the next access.
        val instance: SearchApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CommonConfig.createRetrofitBuilder().build().create(SearchApi::class.java)
        }
    }
}
