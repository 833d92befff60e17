/*
 * Runs a non-cancellable login dialog that reads a QQAutoLoginVO from its arguments, passes it to
 * its view model and starts it, while a 30-second timer fakes progress and rotates tips. A success
 * or an error from the view model disconnects authConnection, fills the bar to 100 and closes the
 * dialog. An error also shows the message as a toast and posts true on the "qq_auto_login_error"
 * event bus channel. If neither arrives and the progress never passes 90, the timer's onFinish
 * closes the dialog after 30 seconds.
 */
package com.quamedex.module.fastlogin.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libcommon.helper.showToast
import com.quamedex.module.fastlogin.databinding.DialogQqProto8AutoLoginBinding
import com.quamedex.modulecommonex.vo.fastlogin.QQAutoLoginVO
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.random.Random

/**
 * des: QQ一键登录
 */
class QQProto8AutoLoginDialog : QuameDexAppDialogFragment<DialogQqProto8AutoLoginBinding>() {

    companion object {
        /**
         * The value object is stored in the arguments under the key that initView reads back, so
         * the dialog must be built here rather than with the bare constructor.
         */
        fun newInstance(qqAutoLoginVO: QQAutoLoginVO): QQProto8AutoLoginDialog {
            val dialog = QQProto8AutoLoginDialog()
            val bundle = Bundle()
            bundle.putSerializable("qq_auto_login_vo", qqAutoLoginVO)
            dialog.arguments = bundle
            return dialog
        }
    }

    private val tips = arrayOf("启动游戏最多需要30秒，请勿退出本页面...", "游戏启动中，请稍候...")
    private var progress = 0
    /**
     * Set only in startRemindTimer, which initView calls. onDestroy cancels it unconditionally, so
     * initView must have run before destruction.
     */
    private lateinit var remindDownTimer: CountDownTimer

    private val viewModel by lazy {
        ViewModelProvider(
            viewModelStore,
            ViewModelProvider.NewInstanceFactory()
        ).get(QQProto8AutoLoginVM::class.java)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogQqProto8AutoLoginBinding {
        return DialogQqProto8AutoLoginBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        remindDownTimer.cancel()
        super.onDestroy()
    }

    override fun initData() {
        // 不允许点击外部取消
        setOutCancel(false)
    }

    override fun initView() {
        // The cast is to a non-null type, so missing arguments make this line throw.
        val qqAutoLoginVO = arguments?.getSerializable("qq_auto_login_vo") as QQAutoLoginVO
        viewModel.setLoginVO(qqAutoLoginVO)
        // The timer starts before the observers are registered and before the view model starts,
        // so the bar is already moving while the login runs.
        startRemindTimer()
        viewModel.successResult.observe(this) {
            viewModel.authConnection?.disconnect()
            finishProgress()
            dismissAllowingStateLoss()
        }
        viewModel.errorMessage.observe(this) {
            viewModel.authConnection?.disconnect()
            finishProgress()
            showToast(it)
            LiveEventBus.get<Any>("qq_auto_login_error").post(true)
            dismissAllowingStateLoss()
        }
        viewModel.start()
    }

    private fun startRemindTimer() {
        binding.tipText.text = tips[0]
        progress = 0
        binding.progressBar.progress = progress
        // Runs 30000 ms with a tick every 2000 ms, about 15 ticks. For example, ticks adding 8, 5
        // and 10 leave the bar at 23.
        remindDownTimer = object : CountDownTimer(1000 * 30, 1000 * 2) {
            override fun onTick(millisUntilFinished: Long) {
                // A tick can arrive after the view is gone, and returning early keeps it from
                // touching the binding.
                view ?: return
                progress += (1..10).random()
                binding.progressBar.progress = progress
                binding.tipText.text = tips[Random.nextInt(tips.size)]
                // 进度在90%以上直接结束刷新
                if (progress > 90) cancel()
            }

            // Reached only when progress stayed at or below 90 for the full 30 seconds. Passing 90
            // calls cancel, which stops the timer, so onFinish never runs and the dialog waits for
            // the view model.
            override fun onFinish() {
                dismissAllowingStateLoss()
            }

        }
        remindDownTimer.start()
    }

    /**
     * Used by both the success path and the error path, so the bar always ends at 100 before the
     * dialog dismisses.
     */
    private fun finishProgress() {
        binding.progressBar.progress = 100
        remindDownTimer.cancel()
    }

}
