/*
 * Declares the account-rental client for Retrofit. Each suspend method maps one backend path to a
 * typed result. Only getFilterArr uses GET, sending its map as query parameters. Most other calls
 * are form-encoded POSTs built from single fields or a caller-supplied map. Callers reach the
 * client through the lazily built companion instance and must call it from a coroutine. For
 * methods returning ApiResponse or RentApiResponse, Retrofit throws on a non-2xx status, so
 * callers get either a parsed envelope or an exception. Map parameters carry @JvmSuppressWildcards
 * because Kotlin would otherwise emit Map<String, ? extends Object> in the Java signature that
 * Retrofit reads. receiveShopHb can omit it, since String is final and gets no wildcard. The path
 * appv3/User/setCollect is declared twice: setCollect reads the data as String and
 * setCollectResult as Any?, so choosing one only changes how the same response body is parsed.
 */
package com.quamedex.modulerent.api

import com.quamedex.libcommon.CommonConfig
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.net.PageVO
import com.quamedex.libcommon.net.SinglePageVO
import com.quamedex.modulecommonex.vo.RentGoodsDetailVO
import com.quamedex.modulerent.vo.AccountDescVO
import com.quamedex.modulerent.vo.AppraiseDetailVO
import com.quamedex.modulerent.vo.EquipmentInfoVO
import com.quamedex.modulerent.vo.FilterArrBean
import com.quamedex.modulerent.vo.GameServiceBean
import com.quamedex.modulerent.vo.GameSxBean
import com.quamedex.modulerent.vo.JPushHBDataVO
import com.quamedex.modulerent.vo.RentApiResponse
import com.quamedex.modulerent.vo.RentListBean
import com.quamedex.modulerent.vo.RentRecommendBean
import com.quamedex.modulerent.vo.RentScreeningConditionVO
import com.quamedex.modulerent.vo.SearchFoundBean
import com.quamedex.modulerent.vo.ShopDetailRentVO
import com.quamedex.modulerent.vo.YoungOrAntiVO
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 账号租赁接口 Api
 */
interface RentApi {

    /**
     * + 游戏租赁页面，租赁列表游戏专区+账号的筛选接口
     */
    @GET("appv3/Game/filterArr")
    suspend fun getFilterArr(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<FilterArrBean>

    /**
     * + 游戏租赁页面，租赁列表游戏专区接口（白天和夜间）
     */
    @FormUrlEncoded
    @POST("appv3/Game/allList")
    suspend fun getAllGames(
        @Field("token") token: String,
        // 1:白天, 2:夜晚
        @Field("type") type: String
    ): ApiResponse<List<GameSxBean>>

    /**
     * 获取收藏列表
     */
    @FormUrlEncoded
    @POST("Appv2/User/getCollectList")
    suspend fun getCollectList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<RentListBean>>

    /**
     * 获取我的收藏赚钱榜检测用户是否中奖
     */
    @FormUrlEncoded
    @POST("Appv2/Search/checkUserPrize")
    suspend fun checkUserPrize(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<AccountDescVO>

    /**
     * 获取浏览记录列表
     */
    @FormUrlEncoded
    @POST("Appv2/user/visitList")
    suspend fun getVisitList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<PageVO<RentListBean>>

    /**
     * 查询游戏详情搜索的相关词
     */
    @FormUrlEncoded
    @POST("appv2/search/gameRecKwd")
    suspend fun getGameRecKeywords(@Field("gid") gid: String): ApiResponse<PageVO<SearchFoundBean>>

    /**
     * 获取商品的评介详细数据
     */
    @FormUrlEncoded
    @POST("Appv2/Search/getAppraiseListNew")
    suspend fun getAppraiseList(@FieldMap paramsMap: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<AppraiseDetailVO>>

    /**
     * 获取租号商品详情
     */
    @FormUrlEncoded
    @POST("Appv2/Search/actRentDetailNew")
    suspend fun getRentGoodsDetail(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): ApiResponse<RentGoodsDetailVO>

    /**
     * + 查询支持的、推荐的游戏服务信息
     */
    @FormUrlEncoded
    @POST("appv3/Game/serverArr")
    suspend fun getServerArr(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<GameServiceBean>>

    /**
     * + 收藏商品
     */
    @FormUrlEncoded
    @POST("appv3/User/setCollect")
    suspend fun setCollect(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<String>

    /**
     * + 游戏装备
     */
    @FormUrlEncoded
    @POST("appv2/search/equipDetail")
    suspend fun getEquipDetail(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<EquipmentInfoVO>

    /**
     * + 获取极光推送红包
     */
    @FormUrlEncoded
    @POST("Appv2/Jiguang/getHb")
    suspend fun getJPushHb(@Field("token") token: String, @Field("sendno") sendno: String): ApiResponse<JPushHBDataVO?>

    /**
     * + 领取店铺红包
     */
    @FormUrlEncoded
    @POST("Appv2/Hongbao/receiveShopHb")
    suspend fun receiveShopHb(@FieldMap params: Map<String, String>): ApiResponse<Any?>

    /**
     * + 查询其他账号推荐租列表
     */
    @FormUrlEncoded
    @POST("Appv2/Account/accountVisitRecommend")
    suspend fun getAccountVisitRecommend(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<RentRecommendBean>

    /**
     * + 未成年或者防沉迷用户检测
     */
    @FormUrlEncoded
    @POST("Appv2/AntiIndulgeAll/checkUserIsAntiIndulge")
    suspend fun checkAntiIndulge(@Field("token") token: String): ApiResponse<YoungOrAntiVO?>

    /**
     * + 账号租赁搜索列表页面详情
     */
    @FormUrlEncoded
    @POST("appv2/search/actRentDetailDataNew")
    suspend fun getRentDetailData(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<AccountDescVO>

    /**
     * + 热门游戏记录列表
     */
    @FormUrlEncoded
    @POST("appv3/Game/hotList")
    suspend fun getHotGames(@Field("token") token: String): ApiResponse<List<GameSxBean>>

    /**
     * 收藏商品
     */
    @FormUrlEncoded
    @POST("appv3/User/setCollect")
    suspend fun setCollectResult(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any?>

    /**
     * 记录商品的浏览记录列表数据
     */
    @FormUrlEncoded
    @POST("Appv2/user/actVisit")
    suspend fun recordVisit(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any?>

    /**
     * 删除浏览记录
     */
    @FormUrlEncoded
    @POST("Appv2/user/delVisit")
    suspend fun deleteVisit(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Any?>

    /**
     * 查询租号列表页面的所有的商品的搜索筛选项的所有信息
     */
    @POST("Appv2/Search/searchItemList")
    suspend fun getSearchItemList(): ApiResponse<List<RentScreeningConditionVO>>

    /**
     * + 其他账号记录浏览历史
     * @param id	账号id
     */
    @FormUrlEncoded
    @POST("Appv2/Account/accountVisitRecord")
    suspend fun recordAccountVisit(@Field("token") token: String, @Field("id") id: String): ApiResponse<Any?>

    /**
     * 账号租赁搜索列表分类获取数据，包括综合，热销价格，最新
     */
    @FormUrlEncoded
    @POST("Appv2/Search/searchRent")
    suspend fun searchRent(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): RentApiResponse

    /**
     * 查询店铺详细信息
     */
    @FormUrlEncoded
    @POST("Appv3/Dianpu/detail")
    suspend fun getShopDetail(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<SinglePageVO<ShopDetailRentVO>>


    /**
     * Gives callers one shared proxy instead of building a Retrofit stack for every request.
     */
    companion object {
        // SYNCHRONIZED lazy defers the build until first access and holds a lock during it, so
        // concurrent first callers all receive the same proxy. If the initializer throws, the
        // failure is not cached and the next access tries again.
        val instance: RentApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Relative paths in the annotations above resolve against the base URL set on the
            // CommonConfig builder. create() returns a dynamic proxy that turns each annotated
            // call into an HTTP request.
            CommonConfig.createRetrofitBuilder().build().create(RentApi::class.java)
        }
    }
}
