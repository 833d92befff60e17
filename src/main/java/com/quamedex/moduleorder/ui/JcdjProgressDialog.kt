/*
 * Shows a wave animation and a circular progress bar that advances by random steps. initView sets
 * up and starts the wave, then schedules a ProgressTask on animTimer. The task first runs after
 * one second and then once every second. Each tick moves to the main thread through lifecycleScope
 * and adds a random step to progressIndex before redrawing the bar. A delayed post cancels the
 * timers after 150 seconds. stopProgress and onDestroy both cancel animTimer so that no more ticks
 * run.
 */
package com.quamedex.moduleorder.ui

import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.lifecycleScope
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.moduleorder.databinding.DialogProgressEditpwdBinding
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JcdjProgressDialog : QuameDexAppDialogFragment<DialogProgressEditpwdBinding>() {
    companion object {

        fun newInstance(): JcdjProgressDialog {
            return JcdjProgressDialog()
        }
    }

    /**
     * This is an inner class so it can reach progressIndex, binding and lifecycleScope. run
     * executes on the Timer's own thread, so the view update is launched on Dispatchers.Main.
     */
    inner class ProgressTask(private val random: Random) :
        TimerTask() {
        override fun run() {
            lifecycleScope.launch(Dispatchers.Main) {
                // nextInt(8) returns 0 to 7, so each step is 3 to 10. For example, starting at 1,
                // a step of 5 gives 6.
                val step = random.nextInt(8) + 3
                progressIndex += step
                Log.e("进度", "circle:========${step}========${progressIndex}")
                binding.circleProgressBar.setValue(progressIndex.toString().toFloat())
            }
        }
    }

    /**
     * This starts at 1 and is only changed inside main-thread coroutines, so no two ticks update
     * it at the same time.
     */
    private var progressIndex: Int = 1
    private var progressTimer: Timer? = null
    private var timeoutTimer: Timer? = null
    private var animTimer: Timer? = null
    /**
     * This stops the wave, cancels animTimer and closes the dialog. It touches binding, so it must
     * be called while the view exists.
     */
    fun stopProgress() {
        binding.waveView.stop()
        animTimer?.cancel()
        dismiss()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogProgressEditpwdBinding {
        return DialogProgressEditpwdBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.waveView.setDuration(5000L)
        binding.waveView.setStyle(Paint.Style.STROKE)
        binding.waveView.setColor(Color.rgb(255, 96, 113))
        binding.waveView.setInitialRadius(160F)
        binding.waveView.setMaxRadius(300F)
        binding.waveView.setInterpolator(LinearOutSlowInInterpolator())
        binding.waveView.start()

        // After 150000 ms this cancels all three timers and stops the progress ticks. The wave
        // animation keeps running.
        binding.waveView.postDelayed({
            animTimer?.cancel()
            timeoutTimer?.cancel()
            progressTimer?.cancel()
        }, 150000L)
        // Any earlier timer is cancelled before it is replaced, so two tasks never tick together.
        animTimer?.cancel()
        val random = Random()
        animTimer = Timer()
        // The task waits 1000 ms before its first run, then repeats every 1000 ms.
        animTimer?.schedule(ProgressTask(random), 1000, 1000);
    }

    override fun initData() {
        setOutCancel(false)
    }

    override fun onDestroy() {
        // Cancelling here stops the task from launching updates after the fragment is destroyed.
        animTimer?.cancel()
        super.onDestroy()
    }
}
