/*
 * Answers connectivity questions from the active network through the deprecated
 * ConnectivityManager API, and returns false when the service or the active network is missing.
 * Proxy detection reads the JVM's http.proxy system properties.
 */
package com.quamedex.libbase.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * 网络状态：是否联网、是否 Wi-Fi、Wi-Fi 是否设置了代理
 */
object NetUtil {

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return cm.activeNetworkInfo?.isConnected == true
    }

    @Suppress("DEPRECATION")
    fun isWifi(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return cm.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
    }

    /** Wi-Fi 下系统设置了 HTTP 代理 */
    fun isWifiProxy(context: Context): Boolean {
        val host = System.getProperty("http.proxyHost")
        // A missing or non-numeric port becomes -1, which makes isWifiProxy false; a port of
        // "8888" with a host set, on Wi-Fi, gives true.
        val port = System.getProperty("http.proxyPort")?.toIntOrNull() ?: -1
        return isWifi(context) && !host.isNullOrEmpty() && port != -1
    }
}
