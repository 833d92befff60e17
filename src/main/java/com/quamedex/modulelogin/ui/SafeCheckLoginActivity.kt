/*
 * Shows a security-check screen for a phone number passed in the intent, with the middle digits
 * masked, and lets the user request and enter an SMS code. The fetch button asks the view model to
 * send a code, and its smsSent event starts a 60-second countdown that keeps the button disabled.
 * A complete code is checked along with the suid extra. A safeCheckResult event returns result 16
 * and closes the screen, and an empty phone number closes it right after creation.
 */
package com.quamedex.modulelogin.ui

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.display.getStringById
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.widget.PasswordView
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulelogin.R
import com.quamedex.modulelogin.databinding.ActivityLoginSafeCheckBinding

/**
 * 验证码登录
 */
class SafeCheckLoginActivity :
    BaseAppCompatActivity<SafeCheckVM, ActivityLoginSafeCheckBinding>(),
    View.OnClickListener {
    /**
     * Read lazily on first use; a missing extra becomes an empty string, which onCreate treats as
     * invalid.
     */
    private val phoneNumber by lazy {
        intent.getStringExtra("phoneNum") ?: ""
    }
    private val suid  by lazy {
        intent.getStringExtra("qlsuid") ?: ""
    }

    /**
     * Scoped to this activity through ViewModelProvider, so the countdown is held by a ViewModel
     * rather than by the views.
     */
    private val countDownViewModel
            by lazy { ViewModelProvider(this)[CountDownViewModel::class.java] }

    override fun getViewBinding(): ActivityLoginSafeCheckBinding {
        return ActivityLoginSafeCheckBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        val formatPhone = StringBuilder(phoneNumber)
        // Characters 3 to 6 are masked, so "13800138000" shows as "138****8000"; numbers shorter
        // than seven characters are shown unmasked.
        if (formatPhone.length >= 7) {
            formatPhone.replace(3, 7, "****")
        }
        binding.tvDec.text = Html.fromHtml(
            getStringById(R.string.shadow_app_name) +
                    "检测到您的账号存在安全问题<br/>已发送验证信息到<b>${formatPhone}</b>请验证后登录"
        )
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onBackClick(v: View) {
                KeyboardUtils.hideSoftInput(this@SafeCheckLoginActivity)
                finish()
            }
        })
        binding.btFetchCode.setOnClickListener(this)

        // Verification starts as soon as the code view reports complete input, with no separate
        // submit step.
        binding.etSMSCode.setInputCallBack(object : PasswordView.InputCallBack {
            override fun onInputComplete(smsCode: String) {
                KeyboardUtils.hideSoftInput(this@SafeCheckLoginActivity)
                viewModel.checkQQLoginSafeSmsCode(phoneNumber, suid, smsCode)
            }
        })

        viewModel.smsSent.observe(this) {
            // Each tick shows the remaining seconds and keeps the button disabled; finish restores
            // the resend label and enables it again.
            countDownViewModel.startCountDown(60, 0, object : CountDownListener {
                override fun finish() {
                    binding.btFetchCode.setText(R.string.resend_sms)
                    binding.btFetchCode.isEnabled = true
                }

                override fun tick(remaining: Long) {
                    binding.btFetchCode.text =
                        getString(R.string.resend_sms_seconds_countdown, remaining.toString())
                    binding.btFetchCode.isEnabled = false
                }

            })
        }

        viewModel.safeCheckResult.observe(this) {
            setResult(16)
            finish()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_fetch_code -> {
                viewModel.sendQQLoginSafeSmsCode(phoneNumber)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (phoneNumber.isEmpty()) {
            showToast("号码不能为空")
            finish()
        }
    }

}
