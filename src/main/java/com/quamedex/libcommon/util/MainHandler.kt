/*
 * Provides a lazily created main-looper Handler and a helper that runs a Runnable on the main
 * thread, inline when the caller is already there and otherwise by posting it.
 */
package com.quamedex.libcommon.util

import android.os.Handler
import android.os.Looper

class MainHandler(looper: Looper) : Handler(looper) {
    companion object {
        val instance: MainHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MainHandler(Looper.getMainLooper())
        }

    }

    fun runOnMainThread(runnable: Runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run()
        } else {
            // Posts through the shared main-looper instance, whatever looper this handler was
            // built with.
            MainHandler.instance.post(runnable)
        }
    }

}
