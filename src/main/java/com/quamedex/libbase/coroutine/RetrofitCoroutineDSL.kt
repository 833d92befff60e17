/*
 * Collects the parts of a coroutine request through builder-style setters: the work to run, a
 * failure handler that receives an AppInternalEx, a completion action and optional UiEvents for
 * loading. The internal getters let the runner read them, and apiBlock must be set through
 * safeCoroutine before it is read.
 */
package com.quamedex.libbase.coroutine

import com.quamedex.libbase.base.UiEvents
import kotlinx.coroutines.CoroutineScope

class RetrofitCoroutineDSL {

    internal lateinit var apiBlock: suspend CoroutineScope.() -> Unit
        private set

    internal var completeBLock: (() -> Unit)? = null
        private set

    internal var failBlock: (suspend CoroutineScope.(AppInternalEx) -> Unit)? = null
        private set

    internal var uiChange:UiEvents? =null
        private set

    fun safeCoroutine(block: suspend CoroutineScope.() -> Unit) {
        apiBlock = block
    }

    fun onComplete(block: () -> Unit) {
        completeBLock = block
    }

    fun onFail(block: suspend CoroutineScope.(AppInternalEx) -> Unit) {
        failBlock = block
    }

    fun loadingUI(uiChange:UiEvents?){
        this.uiChange=uiChange
    }

}
