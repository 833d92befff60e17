/*
 * Tracks live activities in one list whose last entry is the most recently created or resumed one.
 * beginTracking must run once with the Application before the queries return anything. Its
 * lifecycle callbacks add, reorder and drop entries, and the query and finish methods read that
 * same list.
 */
package com.quamedex.libbase.context

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 记录当前进程中存活的 Activity，最后一个是栈顶
 */
class ActivityTracker {
    private val activities = mutableListOf<Activity>()

    fun beginTracking(application: Application) {
        application.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacksAdapter() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            // An activity created before tracking began is never added here, because remove
            // returns false for it.
            override fun onActivityResumed(activity: Activity) {
                // 回到前台的页面移到栈顶
                if (activities.remove(activity)) activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }
        })
    }

    fun tryGetCurrentActivity(): Activity? = activities.lastOrNull { !it.isFinishing }

    fun contains(cls: Class<out Activity>): Boolean = activities.any { it.javaClass == cls && !it.isFinishing }

    fun finishActivityByCls(cls: Class<out Activity>) {
        activities.filter { it.javaClass == cls }.forEach { it.finish() }
    }

    fun closeApp() {
        activities.toList().forEach { it.finish() }
    }
}
