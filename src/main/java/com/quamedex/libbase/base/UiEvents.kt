package com.quamedex.libbase.base

import com.quamedex.libbase.utils.SingleLiveEvent

/**
 * Each event is created on its first getter call and reused afterwards.
 */
class UiEvents {
    private val stringLiveEvent: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }

    private val voidLiveEvent: SingleLiveEvent<Void> by lazy { SingleLiveEvent<Void>() }

    fun getVoidEvent() = voidLiveEvent

    fun getStringEvent(): SingleLiveEvent<String> = stringLiveEvent
}
