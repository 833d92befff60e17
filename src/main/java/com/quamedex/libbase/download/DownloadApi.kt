/*
 * Retrofit endpoint that downloads from any full URL, streaming the body instead of buffering it
 * in memory.
 */
package com.quamedex.libbase.download

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadApi {
    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Call<ResponseBody>
}
