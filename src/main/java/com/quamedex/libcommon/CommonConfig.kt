/*
 * Holds the shared device record and thread pool, and builds the network stack that API calls use.
 * createRetrofitBuilder puts the client from createOkHttpClient into a Retrofit builder with retry
 * and LiveData call adapters, a scalars converter and an encrypting converter. The client's signer
 * adds headers and signed params for each request URL; the request then passes through the RC4 and
 * proxy-error interceptors. HighRiskSDKInitUtil.collectDeviceInfo fills deviceInfo in the
 * background. Headers and signed params read it at request time, so early requests carry whatever
 * values the record holds at that moment.
 */
package com.quamedex.libcommon

import com.coco.gson.power.PowerGson
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.crypto.converter.EncryptedConverterFactory
import com.quamedex.libbase.crypto.converter.ResponseCallback
import com.quamedex.libbase.retrofit.RetryCallAdapterFactory
import com.quamedex.libbase.net.interceptor.ParamSigner
import com.quamedex.libbase.net.interceptor.ParamSigningInterceptor
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.constant.DeviceInfoVO
import com.quamedex.libcommon.helper.millisToSeconds
import com.quamedex.libcommon.net.ApiDomains
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.net.adapter.LiveDataCallAdapterFactory
import com.quamedex.libcommon.net.interceptor.ProxyErrorInterceptor
import com.quamedex.libcommon.net.interceptor.Rc4EncryptInterceptor
import com.quamedex.libcommon.net.interceptor.SignUtils
import com.quamedex.libcommon.util.DeviceInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object CommonConfig {

    /**
     * The setter is private, so other code changes the record's fields rather than replacing the
     * object; JvmStatic also gives Java a static getter.
     */
    @kotlin.jvm.JvmStatic
    var deviceInfo = DeviceInfoVO()
        private set

    /**
     * JvmName avoids a JVM signature clash with the getDeviceInfo getter generated for the
     * property.
     */
    @JvmName("deviceInfoOf")
    fun getDeviceInfo() = deviceInfo

    @kotlin.jvm.JvmStatic
    val executor: ExecutorService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        Executors.newCachedThreadPool()
    }

    /**
     * 公共请求头
     */
    private fun buildHeaders(): MutableMap<String, String> {
        // A new map is built on each call, so every request carries the current user agent and
        // imei.
        val headers: MutableMap<String, String> = HashMap()
        headers["User-Agent"] = DeviceInfo.getUserAgent()
        // imei keeps DeviceInfoVO's default until collectDeviceInfo sets it, which only happens on
        // Android 8.0+ with READ_PHONE_STATE granted.
        headers["device-ident"] = deviceInfo.imei
        headers["secure-version"] = "2.0"
        headers["quamedex-app-type"] = "400100900"
        headers["quamedex-device-type"] = "400"
        return headers
    }

    @kotlin.jvm.JvmStatic
    fun createOkHttpClient(): OkHttpClient {
        val interceptor = ParamSigningInterceptor()
        interceptor.setSigner(object : ParamSigner {
            override fun headersFor(requestUrl: String): MutableMap<String, String> {
                return buildHeaders()
            }

            override fun signParams(sourceParams: Map<String, String>, requestUrl: String): MutableMap<String, String> {
                // Copies the caller's params so that their map is left unchanged.
                val signParams: MutableMap<String, String> = java.util.HashMap(sourceParams)
                // The match ignores case: a URL containing /AppV3/ matches and gets system=1.
                if (requestUrl.lowercase().contains("appv3")) {
                    signParams["system"] = "1"
                }
                signParams["android_imei"] = DeviceInfo.getDeviceId(DFContextPotion.getCurrentContext())
                // A timestamp supplied by the caller is kept; otherwise the current time is
                // converted by millisToSeconds.
                if (!signParams.containsKey("timestamp")) {
                    signParams["timestamp"] = System.currentTimeMillis().millisToSeconds().toString()
                }
                val nonce = SignUtils.getRandomString(9)
                signParams["signature_nonce"] = nonce
                // The token is read from userCache on every call, so a login or logout takes
                // effect on the next request.
                signParams["auth_token"] = userCache.string("user_token")
                signParams["auth_version"] = "101"
                signParams["secure_version"] = "101"
                signParams["app_id"] = deviceInfo.paramAppId
                signParams["app_version_code"] = 510.toString()
                signParams["app_version_name"] = "1.0.0"
                signParams["app_channel"] = DeviceInfo.appChannel
                // The signature is computed over every param set above; a param added after this
                // line would not be part of its input.
                val signature = SignUtils.getSign(signParams)
                signParams["signature"] = signature
                return signParams
            }
        })

        // RetrofitUrlManager wraps the builder so that named domains, such as app_update_domain,
        // can replace the host per request. Interceptors run in the order they are added: signing,
        // then RC4, then proxy error handling.
        return RetrofitUrlManager.getInstance().with(OkHttpClient.Builder())
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .addInterceptor(Rc4EncryptInterceptor(
                        "RC4_KEY_PLACEHOLDER"))
                .addInterceptor(ProxyErrorInterceptor())
                .build()
    }

    @kotlin.jvm.JvmStatic
    fun createSimpleOkHttpClient(): OkHttpClient {
        // Same timeouts and domain switching, but with no signing, encryption or error
        // interceptors.
        return RetrofitUrlManager.getInstance().with(OkHttpClient.Builder())
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .build()
    }

    @kotlin.jvm.JvmStatic
    fun createRetrofitBuilder(): Retrofit.Builder {
        // The converter passes each parsed result to this callback; only an ApiResponse with
        // status -1 triggers the event, and other results are ignored.
        val factory = EncryptedConverterFactory.create(GsonUtils.gson).apply {
            /**
             * 响应数据回调，用于检查用户token是否过期
             */
            setCallback(object : ResponseCallback {
                override fun onResult(result: Any?) {
                    if(result is ApiResponse<*> && result.status == -1) {
                        LiveEventBus.get<Boolean>("token_expired_event").post(true)
                    }
                }
            })
        }

        // The base URL is read once, when the builder is made, and each builder gets a new client.
        // Retrofit tries converters in the order added, so scalars handles String and primitive
        // types before the encrypted converter.
        return Retrofit.Builder()
                .baseUrl(ApiDomains.baseUrl())
                .client(createOkHttpClient())
                .addCallAdapterFactory(
                        RetryCallAdapterFactory.create(1))
                .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(factory)
    }

    /**
     * json解析错误回调
     */
    fun initJsonErrorCallback() {
        // Called from AppInitializer.onCreate.
        PowerGson.setJsonParseExceptionCallback(JsonParseErrorCallback)
    }
}
