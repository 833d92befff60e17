/*
 * Presses back on the current activity, if there is one, through one shared Runnable that
 * finishActivity posts to the main thread.
 */
package com.quamedex.modulecommonex.jsbridge

import com.quamedex.libbase.context.DFContextPotion

internal class BackPressTask : Runnable {

    companion object {
        val instance = BackPressTask()
    }

    override fun run() {
        val activity = DFContextPotion.currentActivity()
        activity?.onBackPressed()
    }
}
