/*
 * Drives a screen for resetting the login password with a phone number, an SMS code and a new
 * password. Text watchers group the phone number as 3-4-4, enable the get-code button only when
 * the number is complete, and recheck the confirm button after every edit. onClick checks the
 * input, then passes it to the view model's requestSmsCode or resetPassword. The view model's
 * smsSent event starts a 60-second countdown on the code button, and any resultMessage is shown as
 * a toast before the screen closes.
 */
package com.quamedex.modulelogin.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.isPhoneNumber
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.widget.titilebar.OnTitleBarListener
import com.quamedex.modulelogin.R
import com.quamedex.modulelogin.databinding.ActivityLoginResetPasswordBinding
import kotlin.math.min

@Route(path = "/login/reset_login_password")
class ResetLoginPasswordActivity :
    BaseAppCompatActivity<ResetLoginPasswordVM, ActivityLoginResetPasswordBinding>(),
    View.OnClickListener {

    /**
     * Records which transformation the toggle last applied. It starts false, so the first tap on
     * the toggle switches the password to plain text.
     */
    private var mLLPwdEyeVisible: Boolean = false

    /**
     * Created lazily, so the provider is only asked for it the first time smsSent fires. Because
     * it is scoped to this activity, the same instance is returned on every call.
     */
    private val countDownViewModelLazy : CountDownViewModel by lazy {
        ViewModelProvider(this).get(CountDownViewModel::class.java)
    }

    override fun initView() {
        super.initView()
    }

    private fun getCountDownViewModel() = countDownViewModelLazy

    override fun initEvent() {
        // The back arrow hides the keyboard before finishing. Title and right-side clicks do
        // nothing.
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View) {
                KeyboardUtils.hideSoftInput(this@ResetLoginPasswordActivity)
                finish()
            }

            override fun onTitleClick(v: View) {

            }

            override fun onRightClick(v: View) {

            }
        })

        // All three views share one listener, and onClick tells them apart by view id.
        binding.tvGetCode.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)
        binding.lookPasswordContainer.setOnClickListener(this)

        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text returns at once, so clearing the field never triggers reformatting.
                if (s == null || s.isEmpty()) return

                // 按 3-4-4 格式在手机号中插入空格
                val builder = StringBuilder()
                // Positions 3 and 8 are the separator slots, so whatever sits there is kept, while
                // any other space is dropped. When the rebuilt text reaches length 4 or 9 and does
                // not end in a space, a space is inserted before the last character. For example,
                // "13812345678" becomes "138 1234 5678".
                for (index in s.indices) {
                    if (index == 3 || index == 8 || s[index] != ' ') {
                        builder.append(s[index])
                        if (builder.length == 4 || builder.length == 9) {
                            if (builder[builder.length - 1] != ' ') {
                                builder.insert(builder.length - 1, ' ')
                            }
                        }
                    }
                }

                // setText runs this watcher again, but the second pass produces the same string,
                // so this comparison stops the loop.
                if (builder.toString() != s.toString()) {
                    // The cursor starts just past the edited character. If a space now sits at
                    // start, it moves forward past the space on a typed character (before == 0)
                    // and back on a deletion. Otherwise it moves back only when one character was
                    // deleted. Example: typing the fourth digit at start 3 gives "138 1", so index
                    // goes from 4 to 5, which is after the '1'.
                    var index = start + 1
                    if (start < builder.length) {
                        if (builder[start] == ' ') {
                            if (before == 0) {
                                index++
                            } else {
                                index--
                            }
                        } else {
                            if (before == 1) {
                                index--
                            }
                        }
                        binding.etPhone.setText(builder.toString())
                        // min keeps the cursor within the new text length.
                        binding.etPhone.setSelection(min(index, builder.length))
                    }
                }
            }

            override fun afterTextChanged(editable: Editable?) {
                // 13 is 11 digits plus the two inserted spaces.
                binding.tvGetCode.isEnabled =
                    editable != null && editable.isNotEmpty() && editable.length == 13
                updateConfirmButton()
            }
        })
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateConfirmButton()
            }
        })
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // INVISIBLE hides the tip while still keeping its space in the layout.
                binding.newpasswordTips.visibility =
                    if (TextUtils.isEmpty(s)) View.INVISIBLE else View.VISIBLE
                updateConfirmButton()
            }
        })

        // Each smsSent emission starts a countdown from 60. tick keeps the button disabled and
        // shows the seconds left, and finish restores the resend label and enables the button
        // again.
        viewModel.smsSent.observe(this@ResetLoginPasswordActivity, Observer {
            getCountDownViewModel().startCountDown(60, 0,object : CountDownListener{
                override fun finish() {
                    binding.tvGetCode.setText(R.string.resend_sms)
                    binding.tvGetCode.isEnabled = true
                }

                override fun tick(seconds: Long) {
                    binding.tvGetCode.text = getString(
                        R.string.resend_sms_seconds_countdown,
                        seconds
                            .toString()
                    )
                    binding.tvGetCode.isEnabled = false
                }

            })
        })
        // Whatever message arrives is shown, and then the activity closes.
        viewModel.resultMessage.observe(this@ResetLoginPasswordActivity, Observer {
            showToast(it)
            finish()
        })
    }

    /**
     * Checks only that each field is non-empty after trimming. Format and length rules are
     * enforced in onClick.
     */
    private fun updateConfirmButton() {
        val phone = binding.etPhone.text.toString().trim()
        val code = binding.etCode.text.toString().trim()
        val pwd = binding.etPassword.text.toString().trim()

        binding.confirmButton.isEnabled = phone.isNotEmpty()
                && code.isNotEmpty()
                && pwd.isNotEmpty()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_get_code -> {
                val phoneNumberText = binding.etPhone.text.toString()
                val phoneNumber = phoneNumberText.trim()
                if (phoneNumber.isEmpty()) {
                    showToast("请填写手机号")
                    return
                }

                if (!phoneNumber.isPhoneNumber()) {
                    showToast("请输入正确的手机号")
                    return
                }

                viewModel.requestSmsCode(this, phoneNumber)
            }
            R.id.btn_confirm -> {
                // Removes the grouping spaces so that only the digits are validated and sent.
                val phoneNumber =
                    binding.etPhone.text.toString().trim().replace(" ", "")
                val smsCode = binding.etCode.text.toString().trim()
                val password = binding.etPassword.text.toString().trim()

                // The checks run in order, and the first one that fails shows its toast and stops.
                // A password passes only if its trimmed length is between 6 and 15.
                if (phoneNumber.isEmpty()) {
                    showToast("请填写手机号")
                    return
                }

                if (!phoneNumber.isPhoneNumber()) {
                    showToast("请输入正确的手机号")
                    return
                }

                if (smsCode.isEmpty()) {
                    showToast("请填写验证码")
                    return
                }

                if (password.isEmpty()) {
                    showToast("请填写新的登录密码")
                    return
                }

                if (password.length > 15) {
                    showToast("新密码长度不能超过15位")
                    return
                }

                if (password.length < 6) {
                    showToast("新密码长度不能小于6位")
                    return
                }

                // The keyboard is hidden before the reset request is sent.
                KeyboardUtils.hideSoftInput(this@ResetLoginPasswordActivity)
                viewModel.resetPassword(phoneNumber, smsCode, password)
            }
            R.id.lookpwd_container -> {
                // HideReturnsTransformationMethod shows the password as plain text and
                // PasswordTransformationMethod masks it. The eye icon is switched to match the
                // current mode.
                if (!mLLPwdEyeVisible) {
                    binding.etPassword
                        .setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                    binding.imgLookPassword
                        .setImageResource(R.drawable.res_ic_password_show)
                    mLLPwdEyeVisible = true
                } else {
                    binding.etPassword
                        .setTransformationMethod(PasswordTransformationMethod.getInstance())
                    binding.imgLookPassword
                        .setImageResource(R.drawable.res_ic_password_hide)
                    mLLPwdEyeVisible = false
                }
                // Puts the cursor at the end of the password after the display mode changes.
                binding.etPassword.setSelection(
                    binding.etPassword
                        .getText().toString().length
                )
            }
        }
    }

    /**
     * The binding comes from this activity's layoutInflater.
     */
    override fun getViewBinding(): ActivityLoginResetPasswordBinding {
        return ActivityLoginResetPasswordBinding.inflate(layoutInflater)
    }


}
