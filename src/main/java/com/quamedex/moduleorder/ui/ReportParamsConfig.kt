/*
 * Sends one report from within a RetrofitCoroutineDSL. The par value is computed first and written
 * into the caller's params map, then the whole map goes to fetchSuckIndex.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libbase.coroutine.RetrofitCoroutineDSL
import com.quamedex.libcommon.util.ByteCipher
import com.quamedex.moduleorder.api.OrderApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.util.Locale

// 在 IO 线程加密 WhiteName，转大写后作为 par 上报
class ReportParamsConfig(
    private val WhiteName: String,
    private val params: MutableMap<String, Any?>
) {
    fun launchSafely(receiver: RetrofitCoroutineDSL) {
        receiver.safeCoroutine {
            // await suspends until the IO work finishes, so par is set before the request starts.
            val par = async(Dispatchers.IO) {
                ByteCipher.encryptToHex(WhiteName, "RC4_KEY_PLACEHOLDER")
            }.await().uppercase(Locale.getDefault())
            // This writes into the map the caller passed in, so the caller sees par afterwards and
            // any earlier par is replaced.
            params["par"] = par
            OrderApi.getInstance().fetchSuckIndex(params)
        }
    }
}
