/*
 * Holds one String single-shot event and one Void single-shot event, each under several names;
 * every alias of a kind returns the same lazily built object, so a screen observing one alias
 * watches the same object other code reaches through any other alias.
 */
package com.quamedex.libbase.base

import com.quamedex.libbase.utils.SingleLiveEvent

class UiEvents {
    private val stringLiveEvent: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }

    private val voidLiveEvent: SingleLiveEvent<Void> by lazy { SingleLiveEvent<Void>() }

    /** 请求结束：隐藏加载框 */
    val voidEvent get() = voidLiveEvent

    /** 请求开始：显示加载框 */
    val stringEvent: SingleLiveEvent<String> get() = stringLiveEvent

    // The names the screens use for the same two events
    val showLoading get() = stringLiveEvent
    val pageStartEvent get() = stringLiveEvent
    val showDialogEvent get() = stringLiveEvent
    fun showLoadingEvent() = stringLiveEvent
    val hideLoading get() = voidLiveEvent
    val pageFinishEvent get() = voidLiveEvent
    val dismissDialogEvent get() = voidLiveEvent
    val dismissDialog get() = voidLiveEvent
    fun dismissLoadingEvent() = voidLiveEvent
}
