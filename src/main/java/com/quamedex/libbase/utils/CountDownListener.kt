package com.quamedex.libbase.utils

/**
 * Implementers receive tick with a value in seconds, and finish with no value.
 */
interface CountDownListener {
    /**
     * @param seconds 单位：秒
     */
    fun tick(seconds:Long)

    fun finish()
}
