package com.quamedex.modulehome.ui.rp

import androidx.fragment.app.FragmentActivity
import com.quamedex.libbase.cache.userCache
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * State of the activity red packets: the quick-rent flags, and the countdowns that the unlock
 * task, rebate and time-limited packet views follow. Each countdown ticks once a second down to
 * 0; setting one again restarts it.
 */
object RedPacketManager {
    private val scope = MainScope()
    private val countdowns = HashMap<String, Job>()

    fun setQuickRentChecked(checked: Boolean) {
        userCache.put("user_rp_quick_rent_checked", checked)
    }

    fun setQuickRentDialogShown(shown: Boolean) {
        userCache.put("user_rp_quick_rent_dialog_shown", shown)
    }

    /** Seconds left on the unlock task; the float and the countdown dialog show them. */
    fun setUnlockTaskTime(seconds: Int) = countDown("tag_unlock_task_closed_countdown", seconds) {
        LiveEventBus.get<Long>("tag_unlock_task_closed_countdown").post(it)
    }

    /** Seconds left to pay for the first-order rebate; the rebate dialog shows them. */
    fun setRebateTime(seconds: Int) = countDown("tag_activities_countdown", seconds) {
        LiveEventBus.get<Long>("tag_activities_countdown").post(it)
    }

    /** Seconds left on the time-limited packet, kept where its dialogs read them. */
    fun setTimeLimitRemain(seconds: Int) = countDown("user_limitredpacket_remain_time", seconds) {
        userCache.put("user_limitredpacket_remain_time", it.toInt())
    }

    fun jumpSoonExpired(hostActivity: FragmentActivity, rpFloatHelper: RPFloatHelper, delay: Int) =
        ActivityDialogManager.showSoonExpiredDialog(hostActivity, rpFloatHelper, delay)

    fun requireUnlockNow(rpFloatHelper: RPFloatHelper, hostActivity: FragmentActivity, receiveTask: () -> Unit) =
        ActivityDialogManager.showUnlockCountDownTaskDialog(rpFloatHelper, hostActivity, receiveTask)

    fun requireUnlockDelayed(rpFloatHelper: RPFloatHelper, delay: Int, receiveTask: () -> Unit) =
        ActivityDialogManager.showUnlockGetTaskDialog(rpFloatHelper, delay, receiveTask)

    private fun countDown(key: String, seconds: Int, tick: (Long) -> Unit) {
        countdowns.remove(key)?.cancel()
        countdowns[key] = scope.launch {
            for (left in seconds - 1 downTo 0) {
                delay(1000)
                tick(left.toLong())
            }
        }
    }
}
