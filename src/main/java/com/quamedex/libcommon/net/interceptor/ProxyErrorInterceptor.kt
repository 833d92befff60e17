/*
 * Short-circuits every OkHttp request when the device reports no usable network or a Wi-Fi proxy.
 * Instead of calling the server, it shows a toast and returns a locally built response with status
 * code 200 and a small JSON body. Callers therefore see a normal success whose status field
 * carries the failure.
 */
package com.quamedex.libcommon.net.interceptor

import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.utils.NetUtil
import com.quamedex.libcommon.R
import com.quamedex.libcommon.helper.showToast
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * 特殊的拦截器,在网络不可用或wifi连着代理的情况下,所有请求都会返回代码200并提示"@string/proxy_neterror"
 */
internal class ProxyErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!NetUtil.isNetworkAvailable(DFContextPotion.getCurrentContext()) || NetUtil.isWifiProxy(DFContextPotion.getCurrentContext())) {
            // The proxy check runs a second time to pick the toast text. A network that is both
            // unavailable and proxied gets the proxy message.
            if (NetUtil.isWifiProxy(DFContextPotion.getCurrentContext())) {
                showToast(
                    DisplayUtils.getStringById(
                        DFContextPotion.getCurrentContext(),
                        R.string.proxy_neterror
                    )
                )
            } else{
                showToast(DisplayUtils.getStringById(DFContextPotion.getCurrentContext(),R.string.neterror))
            }
            // The returned body always carries the proxy_neterror text, whichever toast was shown.
            return errorResponse(
                DisplayUtils.getStringById(
                    DFContextPotion.getCurrentContext(),
                    R.string.proxy_neterror
                ), chain
            )
        }
        return chain.proceed(chain.request())
    }

    /**
     * 网络不可用或wifi连着代理的情况下,返回错误数据
     */
    private fun errorResponse(msg: String?, chain: Interceptor.Chain): Response {
        // chain.proceed is never called on this path, so no network I/O happens. The original
        // request is attached so the response still reports which URL it answers.
        return Response.Builder()
            .code(200) /*http状态码200*/
            .protocol(Protocol.HTTP_1_1)
            .message("ProxyException")
            .body(
                ("{\"status\":\"-99\",\"message\":\"" + msg + "\"}").toResponseBody(
                    "text/html; charset=utf-8".toMediaTypeOrNull()
                )
            ).request(chain.request()).build()
    }


}
