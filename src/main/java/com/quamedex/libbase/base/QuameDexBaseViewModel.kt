/*
 * Gives view models one shared UiEvents holder and launchGo, which hands a suspend block, an
 * optional loading target, a failure callback and a completion callback to the launchUI builder.
 */
package com.quamedex.libbase.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import com.quamedex.libbase.coroutine.AppInternalEx
import com.quamedex.libbase.coroutine.launchUI
import kotlinx.coroutines.CoroutineScope

open class QuameDexBaseViewModel : ViewModel(), LifecycleObserver {

    /**
     * Created on first use and then reused, so every launchGo call that shows the dialog passes
     * this same instance.
     */
    val defUI: UiEvents by lazy { UiEvents() }

    /** The trailing-lambda form `launchGo { … }`, with the defaults below. */
    fun launchGo(block: suspend CoroutineScope.() -> Unit) = launchGo(block, {}, {}, true)

    fun launchGo(
        block: suspend CoroutineScope.() -> Unit,
        error: (AppInternalEx) -> Unit = {},
        complete: () -> Unit = {},
        isShowDialog: Boolean = true
    ) {
        launchUI {
            safeCoroutine {
                //请求体部分
                block()
            }
            loadingUI(if (isShowDialog) {
                defUI
            } else {
                null
            })
            onFail { error(it) }
            onComplete { complete() }
        }
    }

}
