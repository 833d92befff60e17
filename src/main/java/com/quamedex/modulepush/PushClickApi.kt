/*
 * Retrofit service that form-posts push click fields to the server. Its companion builds one
 * instance lazily under a lock, and getApi returns that instance.
 */
package com.quamedex.modulepush

import com.quamedex.libcommon.CommonConfig
import com.quamedex.libcommon.net.ApiResponse

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PushClickApi {

    @FormUrlEncoded
    @POST("Appv2/Jiguang/rfmPushClick")
    suspend fun postPushClick(
        @FieldMap body: MutableMap<String, @JvmSuppressWildcards Any>
    ): ApiResponse<String>


    companion object {
        private val apiLazy: PushClickApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CommonConfig.createRetrofitBuilder().build().create(PushClickApi::class.java)
        }

        fun getApi() = apiLazy
    }
}
