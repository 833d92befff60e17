/*
 * Signs outgoing OkHttp requests with a ParamSigner before they are sent. For GET it signs the
 * query parameters, and for POST it signs a form body. The signer's returned map is written back
 * into the URL or into a rebuilt form body. Afterwards, for any method, the signer's headers are
 * added. With no signer set, the request passes through unchanged.
 */
package com.quamedex.libbase.net.interceptor

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.LinkedHashMap
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ParamSigningInterceptor : Interceptor {
    private var signer: ParamSigner? = null

    private fun signRequest(request: Request): Request {
        val url = request.url
        val builder = request.newBuilder()
        if ("GET" == request.method || "POST" == request.method) {
            var params: Map<String, String>? = null
            if ("GET" == request.method) {
                params = queryEntries(url)
            } else if (request.body is FormBody) {
                params = formEntries(request.body as FormBody?)
            }
            if (params != null && signer != null) {
                // Form values are stored percent-encoded while query values are already decoded,
                // so both reach the signer decoded; for example, 'a%20b' becomes 'a b'.
                if ("GET" != request.method) params = urlDecodeValues(params)
                val signedParams =
                    signer!!.signParams(params, url.toUrl().toString())
                if ("GET" == request.method) {
                    val urlBuilder = url.newBuilder()
                    for ((key, value) in signedParams) {
                        // setQueryParameter replaces every existing value of that name, so the
                        // signer's value wins over the original.
                        urlBuilder.setQueryParameter(key, value)
                    }
                    builder.url(urlBuilder.build())
                } else {
                    val bodyBuilder = FormBody.Builder()
                    for ((key, value) in signedParams) {
                        bodyBuilder.add(key, value)
                    }
                    // The rebuilt body replaces the original. FormBody.Builder.add encodes the
                    // values again, and only keys present in the signed map remain.
                    builder.post(bodyBuilder.build())
                }
            }
        }
        if (signer != null) {
            val headers: Map<String, String> = signer!!.headersFor(url.toUrl().toString())
            for ((key, value) in headers) {
                // header() replaces any existing header with the same name.
                builder.header(key, value)
            }
        }
        return builder.build()
    }

    fun setSigner(signer: ParamSigner?) {
        this.signer = signer
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(signRequest(chain.request()))
    }

    companion object {
        private fun urlDecodeValues(params: Map<String, String>): Map<String, String> {
            if (params.isEmpty()) return params
            val result: MutableMap<String, String> = LinkedHashMap()
            try {
                for ((key, encodedValue) in params) {
                    // URLDecoder also turns '+' into a space, matching form encoding.
                    val value: String = URLDecoder.decode(encodedValue, "UTF-8")
                    result[key] = value
                }
            } catch (uee: UnsupportedEncodingException) {
                uee.printStackTrace()
            }
            return result
        }

        private fun formEntries(body: FormBody?): Map<String, String> {
            val result: LinkedHashMap<String, String> = LinkedHashMap()
            if (body == null) {
                return result
            }
            val size = body.size
            for (i in 0 until size) {
                result[body.encodedName(i)] = body.encodedValue(i)
            }
            return result
        }

        private fun queryEntries(url: HttpUrl): Map<String, String> {
            val params: MutableMap<String, String> = LinkedHashMap()
            // Each name appears once, because queryParameter returns only its first value. A name
            // without a value, as in '?flag', maps to an empty string.
            for (name in url.queryParameterNames) {
                val urlEncodedValue = url.queryParameter(name)
                params[name] = if (urlEncodedValue == null) "" else urlEncodedValue
            }
            return params
        }
    }
}
