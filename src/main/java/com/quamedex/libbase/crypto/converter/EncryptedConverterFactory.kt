/*
 * Builds Retrofit converters that serialize request bodies and parse response bodies with one
 * shared Gson instance, optionally passing the text through an Encryptor or Decryptor. For each
 * endpoint type, Retrofit asks this factory for a converter. The factory fetches the Gson adapter
 * for that type and hands it, together with its current encryptor, decryptor and callback, to a
 * new converter.
 */
package com.quamedex.libbase.crypto.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class EncryptedConverterFactory private constructor(private val gson: Gson): Converter.Factory() {
    private var encryptor:Encryptor? = null
    private var decryptor:Decryptor?=null
    private var callback:ResponseCallback?=null

    /**
     * Affects only converters created after this call, because each converter copies the callback
     * when it is constructed.
     */
    fun setCallback(
        callback:ResponseCallback?
    ){
        this.callback = callback
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        val typeAdapter = gson.getAdapter(TypeToken.get(type) as TypeToken<*>)
        return EncryptedRequestBodyConverter(gson,typeAdapter,encryptor)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
         val typeAdapter = gson.getAdapter(TypeToken.get(type) as TypeToken<*>)
        return EncryptedResponseBodyConverter(gson,typeAdapter,decryptor,callback)
    }

    companion object {
        fun create(gson: Gson?) : EncryptedConverterFactory{
            if (gson == null) throw IllegalArgumentException("GSON MUST BE NULL")
            return EncryptedConverterFactory(gson)
        }
    }
}
