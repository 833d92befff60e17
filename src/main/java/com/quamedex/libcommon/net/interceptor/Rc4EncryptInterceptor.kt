/*
 * Encrypts the query string of GET requests, or the whole body of POST requests, with ByteCipher
 * when the request carries an X-Encrypt-RC4 header, then decrypts the response body with the same
 * key. The key comes from the X-Encrypt-RC4-Key header, or from the constructor key when that
 * header is empty; the header is stripped before sending. The X-Encrypt-RC4 value itself is
 * prepended to the plaintext. Any cipher exception or null result is rethrown as
 * EncryptionException.
 */
package com.quamedex.libcommon.net.interceptor

import com.quamedex.libbase.crypto.converter.EncryptionException
import com.quamedex.libcommon.util.ByteCipher
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import java.io.IOException
import java.nio.charset.Charset

/**
 * 支持GET/POST参数加密和返回结果解密
 * POST请求列表参数简单粗暴的直接处理
 */
class Rc4EncryptInterceptor(private val key: String) : Interceptor {
    companion object {
        private val jsonMediaType: MediaType =
            "application/json; charset=UTF-8".toMediaType()
        private val utf8Charset = Charset.forName("UTF-8")

        /***
         * 读取ResponseBody内容为String
         * @param body ResponseBody
         * @return String
         */
        private fun readString(body: ResponseBody?): String? {
            if (null == body) {
                return null
            }
            val source = body.source()
            // Requesting Long.MAX_VALUE loads the whole body into the source's buffer. Cloning
            // that buffer then reads the text without consuming the source.
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source.buffer
            var charset = utf8Charset
            val contentType = body.contentType()
            contentType?.charset(null)?.let {
                charset = it
            }
            return buffer.clone().readString(charset)
        }
    }
    /**
     * GET请求参数拼接
     */
    private fun buildQueryString(url: HttpUrl): String {
        val queryBuilder = StringBuilder()
        val params = url.queryParameterNames
        // Names come from a set, so a repeated name appears once with its first value, and a
        // missing value becomes empty. For example, ?a=1&a=2&b becomes a=1&b=.
        for (key in params) {
            val value = url.queryParameter(key)
            queryBuilder.append(key).append('=')
            queryBuilder.append(value ?: "")
            queryBuilder.append("&")
        }
        // Drops the trailing '&'. A URL with no query yields an empty string.
        if (queryBuilder.isNotEmpty()) {
            queryBuilder.deleteCharAt(queryBuilder.length - 1)
        }
        return queryBuilder.toString()
    }
    /**
     * POST请求参数读取
     * @param body RequestBody
     */
    private fun readBody(body: RequestBody): String {
        val buffer = Buffer()
        try {
            body.writeTo(buffer)
        } catch (e: IOException) {
            // A body that cannot be written becomes an empty string, so only the header value gets
            // encrypted.
            return ""
        }
        var charset = utf8Charset
        val contentType = body.contentType()
        if (contentType != null) {
            charset = contentType.charset(utf8Charset) ?: utf8Charset
        }
        return buffer.readString(charset)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        //是否加密
        val encryptRC4Value = request.header("X-Encrypt-RC4") ?: ""
        //密钥
        var encryptRC4KeyValue = request.header("X-Encrypt-RC4-Key") ?: ""
        if (encryptRC4KeyValue.isEmpty()) {
            encryptRC4KeyValue = key
        }
        //未设置不加密
        if (encryptRC4Value.isEmpty()) {
            return chain.proceed(request)
        }
        val method = request.method
        // Methods other than GET and POST pass through unchanged, key header included.
        if (("GET" != method) && ("POST" != method)){
            return chain.proceed(request)
        }
        //GET请求参数加密
        if ("GET" == method) {
            val url = request.url
            //加密，密钥头不随请求发出
            val builder = request.newBuilder().removeHeader("X-Encrypt-RC4-Key")
            val query = try {
                ByteCipher.encryptToHex(encryptRC4Value + buildQueryString(url), encryptRC4KeyValue)
            } catch (e: Exception) {
                //加密异常
                throw EncryptionException(e.message)
            } ?: throw EncryptionException("")
            // query() replaces the entire query with the hex cipher text, so the server receives
            // one opaque query string.
            val httpUrl = url.newBuilder()
                .query(query)
                .build()
            request = builder.url(httpUrl).build()
        } else if ("POST" == method) {//支持POST列表参数加密
            val requestBody = request.body
            // A POST without a body is sent as is, but its response is still decrypted below.
            if (null != requestBody) {
                //重新生成RequestBody，密钥头不随请求发出
                val builder = request.newBuilder().removeHeader("X-Encrypt-RC4-Key")
                //读取原始RequestBody并加密
                val body = try {
                    ByteCipher.encryptToHex(encryptRC4Value + readBody(requestBody), encryptRC4KeyValue)
                } catch (e: Exception) {
                    //加密异常
                    throw EncryptionException(e.message)
                } ?: throw EncryptionException("")

                // The hex cipher text becomes the new body with a JSON media type, whatever the
                // original content type was.
                request = builder.post(body.toRequestBody(jsonMediaType)).build()
            }

        }
        //解密
        val response = chain.proceed(request)
        // Reached only for GET and POST. Every such response body is treated as cipher text, and a
        // missing body throws.
        val bodyStr = readString(response.body) ?: throw EncryptionException("")
        val bytes = try {
            ByteCipher.decrypt(bodyStr, encryptRC4KeyValue)
        } catch (e: Exception) {
            //解密异常
            throw EncryptionException(e.message)
        } ?: throw EncryptionException("")

        // The decrypted bytes replace the body, while the server's status and headers are kept.
        val body = bytes.toResponseBody("application/json".toMediaType())
        return response.newBuilder().body(body).build()
    }
}
