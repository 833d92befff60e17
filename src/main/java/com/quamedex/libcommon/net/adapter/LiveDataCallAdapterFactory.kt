/*
 * Retrofit call adapter factory that turns a service method returning LiveData<ApiResponse<X>>
 * into a LiveData. That LiveData enqueues the call once, on first activation, and posts the parsed
 * body. Any other return type gets null, so Retrofit tries its other factories.
 */
package com.quamedex.libcommon.net.adapter

import androidx.lifecycle.LiveData
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.net.errorResponse
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 让接口直接返回 LiveData<ApiResponse<T>>：LiveData 第一次变为活跃时发起请求，失败时给出 errorResponse，不会是 null
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != LiveData::class.java) return null
        // For LiveData<ApiResponse<User>> this is ApiResponse<User>, which responseType hands to
        // the converter as the body type.
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(bodyType) != ApiResponse::class.java) return null
        return LiveDataCallAdapter<Any>(bodyType)
    }

    private class LiveDataCallAdapter<T>(private val type: Type) : CallAdapter<ApiResponse<T>, LiveData<ApiResponse<T>>> {
        override fun responseType() = type

        override fun adapt(call: Call<ApiResponse<T>>): LiveData<ApiResponse<T>> = object : LiveData<ApiResponse<T>>() {
            private val started = AtomicBoolean(false)

            override fun onActive() {
                // onActive runs whenever observers go from none to some. The flag lets only the
                // first activation send the request; later observers receive the value already
                // posted.
                if (!started.compareAndSet(false, true)) return
                call.enqueue(object : Callback<ApiResponse<T>> {
                    override fun onResponse(call: Call<ApiResponse<T>>, response: Response<ApiResponse<T>>) {
                        // A reply with no body, as non-2xx replies have, becomes the default
                        // errorResponse.
                        postValue(response.body() ?: errorResponse())
                    }

                    override fun onFailure(call: Call<ApiResponse<T>>, t: Throwable) {
                        postValue(errorResponse())
                    }
                })
            }
        }
    }

    companion object {
        @JvmStatic
        fun create() = LiveDataCallAdapterFactory()
    }
}
