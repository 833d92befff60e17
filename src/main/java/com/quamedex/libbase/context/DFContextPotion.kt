/*
 * When it is declared as a content provider, the system creates it before Application.onCreate.
 * Its onCreate stores the Context and Application and starts activity tracking. The companion
 * keeps these values in lateinit fields, so reading currentContext or currentApplication before
 * that point throws UninitializedPropertyAccessException. It also finds the current process name
 * by matching this process's pid against the running processes.
 */
package com.quamedex.libbase.context

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import androidx.core.content.FileProvider

/**
 *  不需要主动使用，进程会优先调用其 [FileProvider.onCreate] 生命周期方法，从而获取 Context 和 Application
 */
internal class DFContextPotion : FileProvider() {
    companion object {
        val activityTracker: ActivityTracker = ActivityTracker()

        @JvmStatic
        fun currentActivity(): Activity? {
            return activityTracker.tryGetCurrentActivity()
        }

        /**
         * 获取Context
         * */
        lateinit var currentContext: Context
        /**
         * 当前进程的 Application
         * */
        lateinit var currentApplication: Application

        @JvmName("currentContextOf")
        fun getCurrentContext() = currentContext

        @JvmName("currentApplicationOf")
        fun getCurrentApplication() = currentApplication

        @JvmName("activityTrackerOf")
        fun getActivityTracker() = activityTracker

        /**
         * 获取当前进程名称
         *
         * @param context
         */
        fun getProcessName(context: Context): String? {
            val pid = android.os.Process.myPid()
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // If the system reports no running processes, or none of them has this pid, the result
            // is null.
            val infos = am.runningAppProcesses ?: return null
            var processName: String? = null
            for (appProcess in am.runningAppProcesses) {
                // The first entry whose pid matches wins, and the loop stops there.
                if (appProcess.pid == pid) {
                    processName = appProcess.processName
                    break
                }
            }
            return processName
        }
    }

    override fun onCreate(): Boolean {
        // A provider's context is set once it is attached, and the !! throws if it is still
        // missing.
        currentContext = context!!
        //application
        currentApplication = currentContext.applicationContext as Application
        //监听activity
        activityTracker.beginTracking(currentApplication)
        // The value from FileProvider's own onCreate is returned unchanged.
        return super.onCreate()
    }
}
