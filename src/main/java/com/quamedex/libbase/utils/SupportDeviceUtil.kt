/*
 * Gathers device and process workarounds: stopping the finalizer watchdog on older OPPO systems,
 * finding the current process name, and giving WebView a separate data directory per process.
 * setWebViewSuffix relies on getProcessName to tell the main process from secondary ones.
 */
package com.quamedex.libbase.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.webkit.WebView

object SupportDeviceUtil {

    /**
     * 解决OPPO低版本系统上FinalizerWatchdogDaemon引起的超时异常
     */
    fun fixOppoTimeoutException(){
        // Only OPPO devices below API 24 (N) are touched; any reflection failure is printed and
        // otherwise ignored.
        if (Build.BRAND.equals("oppo", ignoreCase = true) && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                val daemonsClazz = Class.forName("java.lang.Daemons\$FinalizerWatchdogDaemon")
                val superClazz = daemonsClazz.superclass!!
                val stopMethod = superClazz.getDeclaredMethod("stop")
                stopMethod.isAccessible = true

                val finalizerDaemonField = daemonsClazz.getDeclaredField("INSTANCE")
                finalizerDaemonField.isAccessible = true
                val finalizerDaemon = finalizerDaemonField.get(null)
                stopMethod.invoke(finalizerDaemon)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getProcessName(context: Context?): String? {
        if (context == null) {
            return null
        }
        try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningApps = am.runningAppProcesses
            // Returns the name of the entry whose pid matches this process. A null context, no
            // match or any exception gives null.
            runningApps.forEach { proInfo -> if (proInfo.pid == android.os.Process.myPid()) { return proInfo.processName } }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**适配android P,需要设置路径后缀 做兼容*/
    @SuppressLint("ObsoleteSdkInt")
    fun setWebViewSuffix(context: Context) {
        val packageName = context.packageName
        if (packageName.isNullOrEmpty()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName(context)
            // 非主进程使用独立的WebView数据目录后缀
            if (processName != null && processName != packageName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }
}
