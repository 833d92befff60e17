package com.quamedex.moduleweb

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import backend.Backend
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.alibaba.android.arouter.facade.template.IProvider
import com.google.gson.JsonParser
import com.quamedex.libbase.cache.userCache
import com.quamedex.modulelogin.LoginTestKit
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

/** Log-in, waiting and screen helpers of the moduleweb/share/push tests. */
object WebTestKit {
    val backend: Backend get() = Backend.shared()

    /** Logs user 10001 in at the backend and stores it as the log-in page does; returns the token. */
    fun logIn(): String {
        val form = FormBody.Builder().add("username", "13800000001").add("password", "abc123456").build()
        val request = Request.Builder().url(backend.baseUrl() + "Appv2/Login/loginNew").post(form).build()
        val user = OkHttpClient().newCall(request).execute().use {
            JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject
        }
        userCache.put("user_login_state", true).put("user_id", user["id"].asString).put("user_token", user["token"].asString)
        return user["token"].asString
    }

    /** Runs the main looper (and lets background calls finish) until the condition holds. */
    fun await(what: String, seconds: Long = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The next activity the app started (ARouter starts them through the application). */
    fun nextStarted(): Intent {
        var intent: Intent? = null
        await("an activity start") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /** Starts the activity that the intent names, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> launch(intent: Intent): ActivityController<A> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).setup()

    fun lastToast(): String? = LoginTestKit.lastToast()

    fun awaitToast(text: String) = await("toast \"$text\"") { lastToast() == text }
}

/**
 * Records every ARouter navigation the app asks for (path and extras), and stands in for the
 * router services of modules not in this build, recording the calls made on them. Removed again
 * after each test, so other tests see ARouter as it was.
 */
class RouteRecorder : ExternalResource() {
    val postcards = CopyOnWriteArrayList<Postcard>()

    /** "path method" of each call made on a faked service, with its arguments. */
    val calls = CopyOnWriteArrayList<Pair<String, List<Any?>>>()

    private val saved = mutableListOf<() -> Unit>()

    @Suppress("UNCHECKED_CAST")
    private fun warehouse(name: String): MutableMap<Any, Any?> {
        val field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name)
        field.isAccessible = true
        return field.get(null) as MutableMap<Any, Any?>
    }

    private fun register(path: String, indexName: String?, provider: IProvider) {
        val meta = RouteMeta.build(RouteType.PROVIDER, provider.javaClass, path, path.split("/")[1], -1, Int.MIN_VALUE)
        val routes = warehouse("routes")
        val index = warehouse("providersIndex")
        val providers = warehouse("providers")
        val oldRoute = routes.put(path, meta)
        val oldIndex = indexName?.let { index.put(it, meta) }
        providers[provider.javaClass] = provider
        saved += {
            if (oldRoute == null) routes.remove(path) else routes[path] = oldRoute
            if (indexName != null) if (oldIndex == null) index.remove(indexName) else index[indexName] = oldIndex
            providers.remove(provider.javaClass)
        }
    }

    /** Serves path with a recording stand-in of the service interface. */
    fun fake(path: String, service: Class<*>) {
        val proxy = Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { self, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(self)
                "equals" -> self === args[0]
                "toString" -> "fake $path"
                else -> {
                    if (method.name != "init") calls += "$path ${method.name}" to (args?.toList() ?: emptyList())
                    if (method.returnType == java.lang.Boolean.TYPE) false else null
                }
            }
        } as IProvider
        register(path, null, proxy)
    }

    fun last(path: String): Postcard {
        WebTestKit.await("a navigation to $path") { postcards.any { it.path == path } }
        return postcards.last { it.path == path }
    }

    fun lastCall(path: String): Pair<String, List<Any?>> {
        WebTestKit.await("a call on $path") { calls.any { it.first.startsWith("$path ") } }
        return calls.last { it.first.startsWith("$path ") }
    }

    override fun before() {
        // ARouter keeps the context of the first test's application, whose activity starts this
        // test wouldn't see: hand it this test's application, as a process has only one.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply {
            isAccessible = true
            set(null, RuntimeEnvironment.getApplication())
        }
        register("/test/pretreatment", PretreatmentService::class.java.name, object : PretreatmentService {
            override fun onPretreatment(context: Context?, postcard: Postcard): Boolean {
                postcards += postcard
                return true
            }

            override fun init(context: Context?) {}
        })
    }

    override fun after() {
        saved.asReversed().forEach { it() }
    }
}
