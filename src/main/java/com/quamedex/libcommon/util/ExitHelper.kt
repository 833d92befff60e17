/*
 * Implements press-back-twice-to-exit. The first press arms a flag, shows a hint toast and starts
 * a Timer that clears the flag 2000 ms later on its own thread. A press while the flag is armed
 * closes the app through the activity tracker.
 */
package com.quamedex.libcommon.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libcommon.R
import com.quamedex.libcommon.helper.showToast
import java.util.Timer
import java.util.TimerTask

object ExitHelper {
    private var exitArmed = false

    fun onBackPressed(context: Context) {
        if (!exitArmed) {
            exitArmed = true
            val tip = context.getString(R.string.click_double_to_exit)
            showToast(tip)
            Timer().schedule(ExitResetTask(), 2000)
        } else {
            closeApp(context)
        }
    }

    private fun closeApp(context: Context) {
        // Any other context type leaves the app open.
        if (context is FragmentActivity) {
            DFContextPotion.activityTracker.closeApp()
        }
    }

    class ExitResetTask : TimerTask() {
        override fun run() {
            exitArmed = false
        }
    }
}
