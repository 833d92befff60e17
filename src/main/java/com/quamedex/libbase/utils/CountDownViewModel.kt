/*
 * Runs one cancellable countdown at a time in the ViewModel's coroutine scope and drives a
 * listener from a one-second ticker channel. startCountDown replaces any running countdown. tick
 * reports the seconds left after each tick, and finish follows the last tick. cancel() and
 * onCleared stop the current job.
 */
package com.quamedex.libbase.utils

import androidx.lifecycle.viewModelScope
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.orhanobut.logger.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CountDownViewModel : QuameDexBaseViewModel() {

    private var countdownJob: Job? = null
    private var tickerChannel: ReceiveChannel<Unit>? = null

    fun startCountDown(
            seconds: Int,
            delaySeconds: Int = 0,
            callback: CountDownListener
    ) {
        //开始执行协程运行
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            //开启一个下游Channel，间隔1秒发送一次消息
            val channel = ticker(delayMillis = 1000, initialDelayMillis = delaySeconds * 1000L)
            try {
                var count = 0
                // For seconds = 3 the ticks report 2, 1 and 0, and then finish runs. With seconds
                // = 0 the loop is skipped and finish is called at once.
                for (i in 0 until seconds) {
                    //在协程里等待接收消息
                    channel.receive()
                    count++
                    val countDown = seconds - count
                    if (isActive) {
                        callback.tick(countDown.toLong())
                    }
                }
                //正常执行完毕即走到了finish
                if (isActive) {
                    callback.finish()
                }
            } catch (e: Exception) {
                //可能异常是由cancel取消引起的，统一记录日志
                Logger.t("timer").e(e, "occurs error in ")
            } finally {
                // The channel is cancelled on every exit path (normal end, cancellation or
                // failure), which also stops the ticker that feeds it.
                channel.cancel()
            }
        }
    }

    //手动取消倒计时
    fun cancel() {
        // A null job fails this check, so nothing happens before the first start; a job that has
        // already finished passes the check, but cancelling it has no effect.
        if (countdownJob?.isCancelled == false) {
            val exception = CancellationException("用户手动取消倒计时")
            // This cancels only countdownJob; other coroutines in viewModelScope keep running.
            countdownJob?.cancel(exception)
        }
    }

    override fun onCleared() {
        super.onCleared()
        cancel()
    }
}
