/*
 * Declares the Retrofit endpoints this module calls, and exposes one lazily built, synchronized
 * instance created from the shared Retrofit builder.
 */
package com.quamedex.moduleweb.api

import com.quamedex.libcommon.CommonConfig
import com.quamedex.libcommon.net.ApiResponse
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Keeps Map<String, Any> free of Java wildcards, which Retrofit rejects in parameter types.
 */
@JvmSuppressWildcards
interface WebApiService {
    @FormUrlEncoded
    @POST("Appv3/shanghu/upgradeShangDo")
    suspend fun upgradeMerchant(@FieldMap paramsMap: Map<String, Any>): Response<String>

    @POST("Appv2/SwitchersSet/whiteHostList")
    suspend fun fetchWhiteHostList(): ApiResponse<String>

    companion object {
        val service: WebApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CommonConfig.createRetrofitBuilder().build().create(WebApiService::class.java)
        }
    }
}
