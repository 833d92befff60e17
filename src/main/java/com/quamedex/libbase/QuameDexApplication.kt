/*
 * Sets up the process once and forwards each application lifecycle callback to
 * ApplicationLifecycleManager, always after the superclass call. In attachBaseContext the manager
 * is initialised before it receives the base context, and device workarounds from
 * SupportDeviceUtil run after that. onCreate sets up MMKV storage and then records the current
 * process id in the app cache under application_pid.
 */
package com.quamedex.libbase

import android.app.Application
import android.content.Context
import android.os.Process
import com.quamedex.libbase.cache.getAppCache
import com.quamedex.libbase.utils.SupportDeviceUtil
import com.getkeepsafe.relinker.ReLinker
import com.hm.lifecycle.api.ApplicationLifecycleManager
import com.tencent.mmkv.MMKV

class QuameDexApplication: Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        ApplicationLifecycleManager.init()
        ApplicationLifecycleManager.attachBaseContext(base)
        SupportDeviceUtil.fixOppoTimeoutException()
        SupportDeviceUtil.setWebViewSuffix(base)
    }

    override fun onCreate() {
        super.onCreate()
        ApplicationLifecycleManager.onCreate(this)
        initMmkv()
        getAppCache().put("application_pid", Process.myPid())
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        ApplicationLifecycleManager.onTrimMemory(level)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        ApplicationLifecycleManager.onLowMemory()
    }

    override fun onTerminate() {
        super.onTerminate()
        ApplicationLifecycleManager.onTerminate()
    }

    private fun initMmkv() {
        // MMKV keeps its files in an mmkv folder inside the app's private files directory.
        val root = filesDir.absolutePath + "/mmkv"
        MMKV.initialize(root, object : MMKV.LibLoader {
            override fun loadLibrary(libName: String?) {
                // Native libraries are loaded through ReLinker instead of the default system
                // loader.
                ReLinker.loadLibrary(this@QuameDexApplication, libName)
            }
        })
    }
}
