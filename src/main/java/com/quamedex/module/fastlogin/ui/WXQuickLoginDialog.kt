/*
 * Starts a login through the view model using the cached user token together with the order id and
 * package name from the arguments, and keeps two timers running while it waits. One timer advances
 * a percentage bar every 2 seconds. The other rotates a fixed loading text every 5 seconds and,
 * once the view model supplies a hint list, a second hint as well. Any completeResult emission
 * fills the bar to 100% and dismisses the dialog. The hint timer otherwise closes it after nine
 * minutes, and onDestroy cancels both timers.
 */
package com.quamedex.module.fastlogin.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.module.fastlogin.databinding.DialogWxQuickLoginBinding

/**
 * des: 微信一键
 */
class WXQuickLoginDialog : QuameDexAppDialogFragment<DialogWxQuickLoginBinding>() {

    companion object {
        /**
         * Both values are force-unwrapped in initView, so a dialog not built through this factory
         * throws there.
         */
        fun newInstance(orderId: String, packageName: String): WXQuickLoginDialog {
            val dialog = WXQuickLoginDialog()
            val bundle = Bundle()
            bundle.putString("orderId", orderId)
            bundle.putString("packageName", packageName)
            dialog.arguments = bundle
            return dialog
        }
    }

    private val loadingTexts = arrayOf(
        "正在检测本地环境中...",
        "正在校验中...",
        "正在获取数据中...",
        "准备就绪，正在启动游戏..."
    )
    private var progress = 0
    private var progressTimer: CountDownTimer? = null
    private var hintTimer: CountDownTimer? = null
    /**
     * Stays null until hintListResult emits, and until then the second hint keeps its fixed text.
     */
    private var hintList: ArrayList<String>? = null

    private val viewModel by lazy {
        ViewModelProvider(
            viewModelStore,
            ViewModelProvider.NewInstanceFactory()
        ).get(WXQuickLoginVM::class.java)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogWxQuickLoginBinding {
        return DialogWxQuickLoginBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        progressTimer?.cancel()
        hintTimer?.cancel()
        super.onDestroy()
    }

    override fun initView() {
        val orderId = arguments?.getString("orderId")
        val packageName = arguments?.getString("packageName")
        // 固定第一条提示
        binding.hintText1.text = loadingTexts[0]
        binding.hintText2.text = "若无法成功进入游戏大厅，可以结束游戏进程并重新点击启动游戏"
        // Any value, true or false, ends the dialog.
        viewModel.completeResult.observe(this, object : Observer<Boolean> {
            override fun onChanged(complete: Boolean) {
                progressTimer?.cancel()
                binding.progressBar.progress = 100
                binding.progressText.text = "100%"
                dismissAllowingStateLoss()
            }
        })
        viewModel.hintListResult.observe(this, object : Observer<ArrayList<String>> {
            override fun onChanged(list: ArrayList<String>) {
                hintList = list
            }
        })
        // 进度动画
        progressTimer = object : CountDownTimer(1000 * 60 * 9, 1000 * 2) {
            override fun onTick(millisUntilFinished: Long) {
                view ?: return
                progress += (1..5).random()
                binding.progressBar.progress = progress
                binding.progressText.text = "$progress%"
                if (progress > 95) progressTimer?.cancel()
            }

            override fun onFinish() {
                dismissAllowingStateLoss()
            }

        }
        progressTimer?.start()
        // These local indexes are captured and mutated by the hint timer's ticks.
        var loadingTextIndex = 0
        var hintTextIndex = 0
        hintTimer = object : CountDownTimer(1000 * 60 * 9, 1000 * 5) {
            override fun onTick(millisUntilFinished: Long) {
                // 下标递增切换提示
                loadingTextIndex += 1
                // The index wraps to 0 after the last text, and the next tick increments it first.
                // Entry 0 therefore shows only at the start, and the cycle runs 1, 2, 3, 1, 2, 3.
                binding.hintText1.text = loadingTexts[loadingTextIndex]
                if (loadingTextIndex == loadingTexts.size - 1) loadingTextIndex = 0
                // 下标递增切换提示
                hintTextIndex += 1
                // Like the loading text, the hint index restarts at 1 after a wrap, so three hints
                // cycle through entries 1 and 2. An empty list, or an index past the end, resets
                // the index and leaves the text unchanged. While the list is still null, the index
                // keeps growing and is reset on the first tick after the list arrives.
                hintList?.let {
                    // 下标超出列表范围时重置
                    if (it.size > 0 && hintTextIndex <= it.size - 1) {
                        binding.hintText2.text = it[hintTextIndex]
                        if (hintTextIndex == it.size - 1) hintTextIndex = 0
                    } else {
                        hintTextIndex = 0
                    }
                }
            }

            override fun onFinish() {
                dismissAllowingStateLoss()
            }

        }
        hintTimer?.start()
        // 开始登录
        viewModel.startLogin(
            dialogContext,
            userCache.string("user_token"),
            orderId!!,
            packageName!!
        )
    }

    /**
     * Outside taps cannot dismiss the dialog, so it closes only through completeResult, a timer's
     * onFinish or destruction.
     */
    override fun initData() {
        // 不允许点击外部取消
        setOutCancel(false)
    }

}
