/*
 * Teen-mode password screen with three modes chosen from two intent flags. With the mode off, a
 * 4-digit password is entered twice and then set. With the mode on, the 4-digit password is
 * entered to turn it off, or in reset mode an SMS code sent to the bound phone is verified.
 * refreshPasswordUi rebinds the texts, the input length and the PasswordView callback for the
 * current mode, and each callback hands the input to YoungModeVM. The view model's LiveData
 * results then show toasts and either close the screen, start a resend countdown, or switch back
 * to the set-password mode.
 */
package com.quamedex.moduleuser.ui.activity

import android.annotation.SuppressLint
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.widget.PasswordView
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityYoungPasswordBinding
import com.quamedex.moduleuser.ui.vm.YoungModeVM

/** 青少年密码设置与校验页 */
class YoungPasswordActivity :
    BaseAppCompatActivity<YoungModeVM, UserActivityYoungPasswordBinding>() {
    /**
     * Obtained through ViewModelProvider, so the countdown is scoped to this activity and survives
     * configuration changes.
     */
    private val countDownViewModel: CountDownViewModel by lazy {
        ViewModelProvider(this)[CountDownViewModel::class.java]
    }

    /**
     * These two flags pick the branch in refreshPasswordUi; both default to false, which gives the
     * set-password mode.
     */
    private var isYoungModeOpen = false
    private var youngModePwdReset = false
    /**
     * Shown as the heading in reset mode; it is null when the extra is absent.
     */
    private val phone: String? by lazy { intent.getStringExtra("phone") }

    /**
     * Holds the first entry of the set-password flow; empty means no first entry has been made
     * yet.
     */
    private var tempDigitPassword = ""

    override fun initView() {
        super.initView()
        isYoungModeOpen = intent.getBooleanExtra("isYoungModeOpen", false)
        youngModePwdReset = intent.getBooleanExtra("youngModePwdReset", false)
        binding.titleBar.setTitleText("设置密码")
        // Must run after both flags are read, since it branches on them.
        refreshPasswordUi()
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        viewModel.getCheckResult().observe(
            this,
            Observer {
                showToast(it)
                finish()
            }
        )

        viewModel.getSmsCodeResult().observe(
            this,
            Observer {
                showToast(it)
                finish()
            }
        )

        // Shows the resend button and counts down from 60 in steps of 1; while it runs, tick
        // disables the button at half opacity, and finish restores it.
        viewModel.getPasswordResult().observe(
            this,
            Observer {
                showToast(it)
                binding.tvGetCode.visibility = View.VISIBLE

                countDownViewModel.startCountDown(60, 1, object : CountDownListener {
                    @SuppressLint("SetTextI18n")
                    override fun tick(seconds: Long) {
                        binding.tvGetCode.text = "重新发送（${seconds}s）"
                        binding.tvGetCode.alpha = 0.5f
                        binding.tvGetCode.isEnabled = false
                    }

                    override fun finish() {
                        binding.tvGetCode.text = "获取验证码"
                        binding.tvGetCode.alpha = 1f
                        binding.tvGetCode.isEnabled = true
                    }
                })
            }
        )

        // After the mode is turned off, both flags are cleared and the UI is rebuilt into the
        // set-password mode, so the screen stays open.
        viewModel.getSwitchResult().observe(
            this,
            Observer {
                showToast(it)
                isYoungModeOpen = false
                youngModePwdReset = false

                refreshPasswordUi()
            }
        )
    }

    private fun refreshPasswordUi() {
        // Captured when the callbacks are built, so the value is fixed per branch: 0 in both
        // verification modes and 1 in the set-password mode.
        val toOpen = !isYoungModeOpen

        if (isYoungModeOpen) {
            // Reset mode takes a 6-digit code shown in clear text, which the user requests for the
            // phone shown as the heading.
            if (youngModePwdReset) {
                binding.titleBar.setTitleText("手机验证")
                binding.tvGetCode.visibility = View.VISIBLE
                binding.tvYoungModeTitle.text = phone
                binding.tvTip.text = "已绑定手机号码"
                binding.etSmsCode.setPswLength(6)
                binding.etSmsCode.setClearTextPsw(true)
                binding.tvGetCode.setOnClickListener { viewModel.getYoungModeSmsCode(if (toOpen) 1 else 0) }
                binding.etSmsCode.setInputCallBack(object : PasswordView.InputCallBack {
                    override fun onInputFinish(pwd: String) {
                        // The input is cleared before the check, so the view is ready for a retry
                        // if the result keeps the screen open.
                        binding.etSmsCode.clearInput()
                        viewModel.checkYoungModeSmsCode(if (toOpen) 1 else 0, pwd)
                    }
                })
            } else {
                binding.titleBar.setTitleText("验证密码")
                binding.tvYoungModeTitle.text = "输入密码"
                binding.tvTip.text = "输入密码正确后，将关闭青少年模式"
                binding.etSmsCode.setPswLength(4)
                binding.etSmsCode.setClearTextPsw(false)
                binding.etSmsCode.setInputCallBack(object : PasswordView.InputCallBack {
                    override fun onInputFinish(pwd: String) {
                        // The switch result observer clears the flags and rebuilds this screen.
                        viewModel.switchYoungMode(if (toOpen) 1 else 0, pwd)
                        binding.etSmsCode.clearInput()
                    }
                })
            }
        } else {
            binding.titleBar.setTitleText("设置密码")
            binding.tvGetCode.visibility = View.GONE
            binding.tvYoungModeTitle.text = "设置数字密码"
            binding.tvTip.text = "设置的密码将用于关闭青少年模式时验证"
            binding.etSmsCode.setPswLength(4)
            binding.etSmsCode.setClearTextPsw(false)
            binding.etSmsCode.requestLayout()
            binding.etSmsCode.setInputCallBack(object : PasswordView.InputCallBack {
                override fun onInputFinish(pwd: String) {
                    // 首次输入先暂存，再次输入一致时提交
                    if (!TextUtils.isEmpty(tempDigitPassword)) {
                        // On a mismatch the tip turns red and shakes; the return skips the code
                        // below, so the wrong entry is not stored as a first entry.
                        if (tempDigitPassword != pwd) {
                            binding.tvTip.visibility = View.VISIBLE
                            binding.tvTip.text = "两次密码不一致，请重新输入"
                            binding.tvTip.setTextColor(
                                DisplayUtils.getColorById(
                                    this@YoungPasswordActivity,
                                    R.color.color_fe3f6d
                                )
                            )
                            shakeView(binding.tvTip)
                            // After 2000 ms the first-entry texts and grey tip colour are restored
                            // and the stored password is cleared, so the next input counts as a
                            // first entry again; the tip stays visible.
                            Handler().postDelayed({
                                binding.titleBar.setTitleText("设置密码")
                                binding.tvYoungModeTitle.text = "设置数字密码"
                                binding.tvTip.text = "设置的密码将用于关闭青少年模式时验证"
                                binding.tvTip.setTextColor(
                                    DisplayUtils.getColorById(
                                        this@YoungPasswordActivity,
                                        R.color.color_df_gray_level1
                                    )
                                )
                                tempDigitPassword = ""
                                binding.etSmsCode.clearInput()
                            }, 2000L)
                            return
                        }

                        // There is no return after submitting, so the lines below still run and
                        // store pwd again while the request is pending.
                        viewModel.setYoungModePassword(if (toOpen) 1 else 0, pwd)
                    }

                    // Example: entering 1234 first stores it and switches the texts to 确认密码;
                    // entering 1234 again submits it, while 1243 takes the mismatch path.
                    tempDigitPassword = pwd
                    binding.etSmsCode.clearInput()
                    binding.titleBar.setTitleText("确认密码")
                    binding.tvYoungModeTitle.text = "确认密码"
                    binding.tvTip.visibility = View.GONE
                }
            })
        }
    }

    /**
     * Slides the view horizontally from -10 to 10 pixels for 50 ms per pass; repeatCount 5 gives 6
     * alternating passes, about 300 ms in total.
     */
    private fun shakeView(view: View) {
        val translateAnimation = TranslateAnimation(-10f, 10f, 0f, 0f)
        translateAnimation.run {
            duration = 50
            repeatCount = 5
            repeatMode = Animation.REVERSE
        }
        view.startAnimation(translateAnimation)
    }

    /**
     * Inflates the layout binding that the base class works with.
     */
    override fun getViewBinding(): UserActivityYoungPasswordBinding {
        return UserActivityYoungPasswordBinding.inflate(layoutInflater)
    }
}
