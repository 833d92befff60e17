/*
 * Shows a non-cancellable repair-progress dialog that polls the server until a repair result
 * arrives, then switches to a success, failure or timeout layout. initView injects qqAutoLoginVO
 * through ARouter, then starts two clocks: a CountDownTimer that animates a simulated progress
 * value, and a view-lifecycle coroutine that calls QuickRepairVM.requestRepair every five seconds.
 * A polled result reaches showRepairResult, which cancels the timer so it cannot dismiss the
 * dialog later. The result buttons close the dialog, open the message centre or launch the game
 * with the same qqAutoLoginVO.
 */
package com.quamedex.module.fastlogin.ui

import android.graphics.Color
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.helper.showToast
import com.quamedex.module.fastlogin.R
import com.quamedex.module.fastlogin.databinding.DialogQuickLoginRepairBinding
import com.quamedex.modulecommonex.fast.FastLoginRouterProvider
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.modulecommonex.vo.fastlogin.QQAutoLoginVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/fastlogin/fast_login/quick_repair")
class QuickStartRepairDialog: QuameDexAppDialogFragment<DialogQuickLoginRepairBinding>()
        , View.OnClickListener  {
    /**
     * Filled from the "qqAutoLoginVO" argument by ARouter.inject in initView; both the polling
     * request and the launch button read it.
     */
    @Autowired
    @JvmField
    var qqAutoLoginVO : QQAutoLoginVO? = null
    private var timer : CountDownTimer? = null
    /**
     * Simulated progress on circleProgress; it grows only in onTick, and a successful result
     * forces it to 100.
     */
    private var progress : Int = 0
    /**
     * Created on first access and scoped to this fragment's own viewModelStore; NewInstanceFactory
     * builds QuickRepairVM through its no-argument constructor.
     */
    val viewModel by lazy {
        ViewModelProvider(
            viewModelStore,
            ViewModelProvider.NewInstanceFactory()
        ).get(
            QuickRepairVM::class.java
        )
    }
    override fun initView() {
        // Must run before the polling coroutine starts, because the request reads qqAutoLoginVO.
        ARouter.getInstance().inject(this)
        binding.repairTipText.setOnClickListener(this)
        binding.hideDialogText.setOnClickListener(this)
        binding.failCloseText.setOnClickListener(this)
        binding.successCloseText.setOnClickListener(this)
        binding.timeoutCloseText.setOnClickListener(this)
        binding.failKfText.setOnClickListener(this)
        binding.launchGameText.setOnClickListener(this)
        binding.radarLayout.duration = 2000
        binding.radarLayout.count = 4
        binding.radarLayout.color = Color.parseColor("#FF949F")
        binding.radarLayout.setUseRing(true)

        // Ticks every 1.5 seconds for 20 seconds; unless cancelled first, onFinish dismisses the
        // dialog at the 20-second mark.
        timer = object : CountDownTimer(20*1000, 1500){
            override fun onTick(millisUntilFinished: Long) {
                // A tick can arrive after the view is gone; binding is not touched then.
                if (view == null){
                    return
                }
                // At 9 per tick, progress passes 90 on the 11th tick (99) and the timer is
                // cancelled, so onFinish never runs; at 5 per tick it reaches only about 65 in 20
                // seconds, so onFinish dismisses the dialog.
                progress += (5..9).random()
                binding.circleProgress.value = progress.toFloat()
                if (progress > 90){
                    timer?.cancel()
                }
            }

            override fun onFinish() {
                dismissAllowingStateLoss()
            }
        }
        timer?.start()

        // Poll the repair status every 5 seconds, at most 60 times
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Sixty rounds of 5 seconds give a polling window of about five minutes; the coroutine
            // runs on the main dispatcher, so it updates views directly.
            repeat(60){
                delay(5000)
                // The last round shows the timeout layout and cancels the coroutine, so the
                // following await ends it.
                if (it == 59){
                    showToast("修复超时，建议您稍后重新启动游戏。")
                    showRepairResult(false,3)
                    cancel()
                }
                // The request runs on the IO dispatcher and is awaited, so rounds never overlap;
                // it requires a non-null qqAutoLoginVO and orderid.
                val resultData = async(Dispatchers.IO) {
                    viewModel.requestRepair(getUserCache().string("user_token"),qqAutoLoginVO?.orderid!!,0)
                }.await()
                // Status 1 (success) and 2 (failure) end the polling, 3 waits for the next round,
                // and any other status is treated as failure.
                when(resultData.status){
                    1 -> {
                        showRepairResult(true,1)
                        cancel()
                    }
                    2 -> {
                        showRepairResult(false,2)
                        cancel()
                    }
                    3 -> {

                    }else -> {
                        // showRepairResult does not suspend, so it still runs after cancel() has
                        // marked the coroutine cancelled.
                        cancel()
                        showToast("修复失败，请联系客服进行反馈")
                        showRepairResult(false,2)
                    }
                }
            }
        }
    }

    /**
     * isSuccess only decides whether the ring jumps to 100; status picks the layout: 1 success, 2
     * failure, 3 timeout, and other values only cancel the timer.
     */
    fun showRepairResult(isSuccess: Boolean,status: Int){
        // Without a live activity the layout is left alone, but the timer is still cancelled so it
        // cannot fire later.
        if (activity == null){
            timer?.cancel()
            return
        }else{
            if (activity?.isFinishing!!){
                timer?.cancel()
                return
            }
        }
        // The hide button only hides the window while the fragment and its polling stay alive, so
        // a result brings the dialog back here.
        if (dialog != null && !dialog!!.isShowing){
            dialog?.show()
        }
        timer?.cancel()
        if (isSuccess){
            binding.circleProgress.value = 100f
        }

        when(status){
            1 -> {
                binding.titleText.text = "修复成功"
                binding.repairTipText.visibility = VISIBLE
                binding.repairTipText.text = "请点击‘启动游戏’进行登录"

                binding.repairingLayout.visibility = GONE

                binding.repairResultIcon.visibility = VISIBLE
                binding.repairResultIcon.setImageResource(R.drawable.icon_repair_success)

                binding.hideDialogText.visibility = GONE

                binding.resultSuccessLayout.visibility = VISIBLE
                binding.resultFailLayout.visibility = GONE

                binding.timeoutCloseText.visibility = GONE

            }
            2 -> {
                binding.titleText.text = "修复未成功"
                binding.repairTipText.visibility = VISIBLE
                binding.repairTipText.text = "修复未成功，请反馈客服处理。"

                binding.repairingLayout.visibility = GONE

                binding.repairResultIcon.visibility = VISIBLE
                binding.repairResultIcon.setImageResource(R.drawable.icon_repair_fail)

                binding.hideDialogText.visibility = GONE

                binding.resultSuccessLayout.visibility = GONE
                binding.resultFailLayout.visibility = VISIBLE

                binding.timeoutCloseText.visibility = GONE
            }
            3 -> {
                binding.titleText.text = "修复超时"
                binding.repairTipText.visibility = VISIBLE
                binding.repairTipText.text = "修复超时，建议您稍后重新启动游戏。"

                binding.repairingLayout.visibility = GONE

                binding.repairResultIcon.visibility = VISIBLE
                binding.repairResultIcon.setImageResource(R.drawable.icon_repair_timeout)

                binding.hideDialogText.visibility = GONE

                binding.resultSuccessLayout.visibility = GONE
                binding.resultFailLayout.visibility = GONE

                binding.timeoutCloseText.visibility = VISIBLE
            }
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.tv_hide_dialog -> {
                dialog?.hide()
            }
            R.id.tv_fail_close -> {
                dismiss()
            }
            R.id.tv_success_close -> {
                dismiss()
            }
            R.id.tv_timeout_close -> {
                dismiss()
            }
            R.id.tv_fail_kf -> {
                UserServiceProvider.getService()?.openMessageCenter()
            }
            R.id.tv_launch_game -> {
                val gamePackageInfoVO = qqAutoLoginVO?.gameInfo?.game_package_info
                if (qqAutoLoginVO?.gameInfo != null && gamePackageInfoVO != null && qqAutoLoginVO != null){
                    FastLoginRouterProvider.getFastLoginRouterService()?.launchGame(childFragmentManager,qqAutoLoginVO!!)
                }else{
                    showToast("启动失败，修复游戏参数错误")
                }
                return
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogQuickLoginRepairBinding {
        return DialogQuickLoginRepairBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        setOutCancel(false)
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        // The radar animation runs only while the dialog is resumed; onResume restarts it.
        binding.radarLayout.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.radarLayout.start()
    }
}
