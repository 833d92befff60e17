/*
 * Runs the Retrofit builder from CommonConfig against a local MockWebServer and checks four rules
 * on what goes over the wire. Form requests gain common fields and a signature, a header switches
 * on RC4 for the query and the reply, unparsable and status -1 replies are handled, and enqueued
 * calls get one retry. Each test queues canned replies, makes the call, then reads the recorded
 * request back with takeRequest.
 */
package com.quamedex.libcommon

import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.util.ByteCipher
import com.quamedex.libcommon.util.SignUtils
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import robo.AppTestRunner
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import java.net.URLDecoder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The request signing, RC4 and response parsing that every call of the app goes through. */
@RunWith(AppTestRunner::class)
class NetworkRulesTest {
    /**
     * Started while the test instance is built, and JUnit builds one instance per test, so each
     * test gets a fresh server; stop shuts it down afterwards.
     */
    private val server = MockWebServer().apply { start() }

    interface Api {
        @FormUrlEncoded
        @POST("Appv3/User/index")
        fun v3(@Field("token") token: String): Call<ApiResponse<String>>

        @FormUrlEncoded
        @POST("Appv2/User/index")
        fun v2(@Field("system") system: String): Call<ApiResponse<String>>

        @Headers("X-Encrypt-RC4: App_MainInfo?")
        @GET("AppFace/IndexV2/")
        fun encrypted(@Header("X-Encrypt-RC4-Key") key: String = ""): Call<String>
    }

    private fun api(): Api =
        CommonConfig.createRetrofitBuilder().baseUrl(server.url("/")).build().create(Api::class.java)

    /**
     * Turns a url-encoded body into a map. The limit of 2 keeps any '=' inside a value, so a=b%3Dc
     * gives a mapped to b=c.
     */
    private fun form(body: String) = body.split("&").associate {
        val (k, v) = it.split("=", limit = 2); k to URLDecoder.decode(v, "UTF-8")
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun formRequestsAreSignedOverAllFieldsWithTheUserToken() {
        userCache.put("user_token", "tok-9")
        server.enqueue(MockResponse().setBody("""{"status":1,"message":"ok","data":"x"}"""))
        server.enqueue(MockResponse().setBody("""{"status":1,"message":"ok","data":"x"}"""))

        val reply = api().v3("tok-9").execute().body()!!
        assertTrue(reply.isSuccessful)
        val v3 = form(server.takeRequest().body.readUtf8())
        // These fields are added by the client: system 1, the cached token as auth_token, version
        // code 510 and a 9-character nonce.
        assertEquals("1", v3["system"])
        assertEquals("tok-9", v3["auth_token"])
        assertEquals("510", v3["app_version_code"])
        assertEquals(9, v3["signature_nonce"]!!.length)
        // The signature covers every other sent field: removing it from the map and signing what
        // remains must give the same value.
        assertEquals(SignUtils.getSign(v3 - "signature"), v3["signature"])

        // "system" is only forced on appv3 paths; elsewhere the caller's value stays
        api().v2("7").execute()
        val v2 = form(server.takeRequest().body.readUtf8())
        assertEquals("7", v2["system"])
        assertEquals(SignUtils.getSign(v2 - "signature"), v2["signature"])
    }

    @Test
    fun rc4HeaderEncryptsTheQueryAndDecryptsTheReply() {
        val json = """{"status":1}"""
        server.enqueue(MockResponse().setBody(ByteCipher.encryptToHex(json, "RC4_KEY_PLACEHOLDER")))

        val body = api().encrypted().execute().body()
        // The recorded query is ciphertext; only after decrypting does it show the header's prefix
        // and the added signature.
        val query = server.takeRequest().requestUrl!!.query!!
        val plain = ByteCipher.decrypt(query, "RC4_KEY_PLACEHOLDER")
        assertTrue(plain, plain.startsWith("App_MainInfo?"))
        assertTrue(plain.contains("signature="))
        // The server sent the reply encrypted, so equality with json shows that the client
        // decrypted it.
        assertEquals(json, body)

        // a caller's own key encrypts the call, and is not sent with it
        server.enqueue(MockResponse().setBody(ByteCipher.encryptToHex(json, "own-key")))
        assertEquals(json, api().encrypted("own-key").execute().body())
        val sent = server.takeRequest()
        assertNull(sent.getHeader("X-Encrypt-RC4-Key"))
        assertTrue(ByteCipher.decrypt(sent.requestUrl!!.query!!, "own-key").startsWith("App_MainInfo?"))
    }

    @Test
    fun unparsableRepliesBecomeNullAndAnExpiredTokenIsReported() {
        server.enqueue(MockResponse().setBody("""{"status":1,"message":"ok","data":"x"} trailing"""))
        // Trailing text after otherwise valid JSON yields a null body instead of failing the call.
        assertNull(api().v3("t").execute().body())

        var expired = false
        com.jeremyliao.liveeventbus.LiveEventBus.get<Boolean>("token_expired_event").observeForever { expired = it }
        server.enqueue(MockResponse().setBody("""{"status":-1,"message":"login","data":null}"""))
        val reply = api().v3("t").execute().body()!!
        // Runs pending main-thread work so the token_expired_event post reaches the observer
        // before the asserts.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertFalse(reply.isSuccessful)
        assertTrue(expired)
    }

    @Test
    fun asyncCallsAreRetriedOnceThenFail() {
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        server.enqueue(MockResponse().setBody("""{"status":1,"message":"","data":"again"}"""))
        assertEquals("again", enqueue(api().v3("t"))!!.body()!!.data)

        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        assertNull(enqueue(api().v3("t")))
        // Each case makes two requests, a failed attempt plus one retry, so four in total shows
        // that no third attempt is made.
        assertEquals(4, server.requestCount)
    }

    /**
     * Waits for the callback while idling the main looper every 10 ms, because Retrofit on Android
     * delivers callbacks on the main thread. onFailure leaves the result null.
     */
    private fun <T> enqueue(call: Call<T>): Response<T>? {
        val done = CountDownLatch(1)
        var result: Response<T>? = null
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) { result = response; done.countDown() }
            override fun onFailure(call: Call<T>, t: Throwable) = done.countDown()
        })
        while (!done.await(10, TimeUnit.MILLISECONDS)) org.robolectric.shadows.ShadowLooper.idleMainLooper()
        return result
    }
}
