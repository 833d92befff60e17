/*
 * Throttles clicks per view. clickWithTrigger stores the delay in a view tag and runs the block
 * only when checkTriggerTime finds that enough time has passed since the last click. The last
 * click time is kept in a second tag, so each view holds its own throttle state.
 */
package com.quamedex.libbase.display

import android.view.View
import com.quamedex.libbase.R

/**
 * Wrap onclick，forbid continue click
 *
 * ex:
 *```
 * btnRecord.clickWithTrigger{
 *    //do something
 * }
 *```
 */

/**
 * default trigger delay
 */
private const val DEFAULT_TRIGGER_DELAY = 600L

private fun <T : View> T.getTriggerDelay(): Long =
    if (getTag(R.id.triggerDelayKey) != null) getTag(R.id.triggerDelayKey) as Long else DEFAULT_TRIGGER_DELAY

/**
 * With no stored time the fallback is 600, so the first click compares the current time with 600
 * ms and always passes.
 */
private fun <T : View> T.getLastTriggerTime(): Long =
    if (getTag(R.id.triggerLastTimeKey) != null) getTag(R.id.triggerLastTimeKey) as Long else DEFAULT_TRIGGER_DELAY

private fun <T : View> T.setTriggerDelay(delay: Long) {
    setTag(R.id.triggerDelayKey, delay)
}

private fun <T : View> T.setLastTriggerTime(time: Long) {
    setTag(R.id.triggerLastTimeKey, time)
}

private fun <T : View> T.checkTriggerTime(): Boolean {
    val currentTime = System.currentTimeMillis()
    //compare  current click time with  last click time
    val result = currentTime - getLastTriggerTime<T>() >= getTriggerDelay<T>()
    // The time is saved even when a click is rejected, so fast taps keep pushing the next allowed
    // click back. With a 600 ms delay, taps at 0, 500 and 1000 ms let only the first one through.
    setLastTriggerTime<T>(currentTime)
    return result
}

fun View.isTriggerAllowed(): Boolean {
    return checkTriggerTime()
}

fun <T : View> T.clickWithTrigger(delay: Long = DEFAULT_TRIGGER_DELAY, block: (T) -> Unit) {
    setTriggerDelay<T>(delay)
    setOnClickListener {
        if (isTriggerAllowed()) {
            block(this)
        }
    }
}
