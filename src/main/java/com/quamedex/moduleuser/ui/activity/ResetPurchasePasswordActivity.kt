/*
 * Lets the user reset a purchase password using a phone number, an SMS code and a new password.
 * Three TextWatchers keep the confirm button enabled only while all three fields are non-empty.
 * The phone watcher also groups the digits as 3-4-4 with spaces and enables the get-code button
 * once the text reaches 13 characters. All clicks go through one onClick: get-code asks the view
 * model to send an SMS, and confirm validates the input before calling resetPurchasePassword. The
 * view model answers through two LiveData: smsSent starts a countdown on the get-code button, and
 * resultMessage shows a toast and closes the screen.
 */
package com.quamedex.moduleuser.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.isPhoneNumber
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.util.StringUtils
import com.quamedex.libcommon.widget.titilebar.OnTitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityResetPurchasePasswordBinding
import com.quamedex.moduleuser.ui.vm.ResetPurchasePasswordVM

@Route(path = "/user/reset_purchase_password", extras = 2)
class ResetPurchasePasswordActivity :
    BaseAppCompatActivity<ResetPurchasePasswordVM, UserActivityResetPurchasePasswordBinding>(),
    View.OnClickListener {
    /**
     * Mirrors which transformation the password field currently uses; onClick reads it to choose
     * the opposite one and then flips it.
     */
    private var passwordVisible = false

    /**
     * Obtained from ViewModelProvider with this activity as owner, so the countdown lives in an
     * activity-scoped ViewModel; it is created on first use inside the smsSent observer.
     */
    private val countDownViewModel by lazy {
        ViewModelProvider(this@ResetPurchasePasswordActivity)[CountDownViewModel::class.java]
    }

    override fun getViewBinding(): UserActivityResetPurchasePasswordBinding {
        return UserActivityResetPurchasePasswordBinding.inflate(layoutInflater)
    }

    /**
     * 刷新确定按钮启用状态
     * 三个输入框全部非空时可点击
     */
    private fun refreshConfirmButton() {
        // Only emptiness is checked here. The length, digit and phone-format rules are applied
        // later in onClick, so the button can be enabled for input that confirm will still reject.
        val phone = binding.etPhone.text.toString().trim()
        val code = binding.etCode.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()
        binding.btnConfirm.isEnabled = phone.isNotEmpty()
                && code.isNotEmpty()
                && password.isNotEmpty()
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : OnTitleBarClickListener {
            override fun onLeftClick(v: View) {
                KeyboardUtils.hideSoftInput(this@ResetPurchasePasswordActivity)
                finish()
            }

            override fun onCenterClick(v: View) {}

            override fun onRightClick(v: View) {}
        })
        binding.tvGetCode.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
        binding.lookpwdContainer.setOnClickListener(this)

        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 不做处理
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Rebuilds the text: characters at indices 3 and 8 are kept as they are, every
                // other space is dropped, and a space is inserted before the 4th and 9th appended
                // characters. Typing the fourth digit of "1381" gives "138 1", and eleven digits
                // end as "138 1234 5678", which is 13 characters.
                s?.let { input ->
                    if (input.isEmpty()) return

                    val sb = StringBuilder()
                    for (i in input.indices) {
                        // 第4和第9位保留原字符，其余位置去掉空格
                        if (i == 3 || i == 8 || input[i] != ' ') {
                            sb.append(input[i])

                            // 在特定位置添加空格
                            if ((sb.length == 4 || sb.length == 9) && sb[sb.length - 1] != ' ') {
                                sb.insert(sb.length - 1, ' ')
                            }
                        }
                    }

                    // 如果格式化后的字符串与原字符串不同，则更新
                    if (sb.toString() != input.toString()) {
                        // The cursor target starts just past the edited position and is shifted to
                        // hop over an inserted or removed space. Typing "1" after "138": start is
                        // 3, before is 0 and sb[3] is a space, so index becomes 5, the end of "138
                        // 1".
                        var index = start + 1

                        // 确保索引在有效范围内
                        if (start < sb.length) {
                            when {
                                sb[start] == ' ' -> {
                                    if (before == 0) {
                                        index++
                                    } else {
                                        index--
                                    }
                                }

                                before == 1 -> {
                                    index--
                                }
                            }

                            // setText re-enters this watcher, but the second pass produces the
                            // same string, so the inequality check above stops further rewriting.
                            // The selection is clamped to the new length.
                            binding.etPhone.setText(sb.toString())
                            binding.etPhone.setSelection(minOf(index, sb.length))
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // 13 is eleven digits plus the two separator spaces, so the button is enabled only
                // for a fully typed number.
                binding.tvGetCode.isEnabled = s?.length == 13
                refreshConfirmButton()
            }

        })

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                refreshConfirmButton()
            }
        })

        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                refreshConfirmButton()
            }
        })

        viewModel.smsSent.observe(
            this
        ) {
            // Every smsSent emission starts a countdown. tick keeps the button disabled while it
            // shows the remaining seconds, and finish restores the resend label and re-enables the
            // button.
            countDownViewModel.startCountDown(60, 0, object : CountDownListener {
                override fun tick(sencond: Long) {
                    binding.tvGetCode.text = getString(R.string.resend_sms_seconds_countdown, sencond.toString())
                    binding.tvGetCode.isEnabled = false
                }

                override fun finish() {
                    binding.tvGetCode.setText(R.string.resend_sms)
                    binding.tvGetCode.isEnabled = true
                }
            })
        }

        viewModel.resultMessage.observe(
            this
        ) {
            // Whatever the outcome, any message is shown and then the screen closes.
            showToast(it)
            finish()
        }
    }

    override fun initView() {
        super.initView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_get_code -> {
                if (binding.etPhone.text.toString().trim().isEmpty()) {
                    showToast("请填写手机号")
                    return
                }

                if (!binding.etPhone.text.toString().trim().isPhoneNumber()) {
                    showToast("请输入正确的手机号")
                } else {
                    viewModel.sendSmsCode(binding.etPhone.text.toString().trim())
                }
            }

            R.id.btn_confirm -> {
                // Spaces added by the phone formatter are stripped here, before validation and
                // before the number is sent.
                val phoneNumber = binding.etPhone.text.toString().trim().replace(" ", "")
                val code = binding.etCode.text.toString().trim()
                val password = binding.etPassword.text.toString().trim()
                // Checks run in order and stop at the first failure, so the password must be
                // exactly six characters and all numeric. For example, "12345" fails the length
                // check before the numeric check is reached.
                if (phoneNumber.isEmpty()) {
                    showToast("请填写手机号")
                } else if (!phoneNumber.isPhoneNumber()) {
                    showToast("请输入正确的手机号")
                } else if (code.isEmpty()) {
                    showToast("请填写验证码")
                } else if (password.isEmpty()) {
                    showToast("请填写新的支付密码")
                } else if (password.length > 6) {
                    showToast("新密码长度不能超过6位")
                } else if (password.length < 6) {
                    showToast("新密码长度不能小于6位")
                } else if (!StringUtils.isNumeric(password)) {
                    showToast("密码格式不正确，必须是纯数字")
                } else {
                    KeyboardUtils.hideSoftInput(this)
                    viewModel.resetPurchasePassword(phoneNumber, code, password)
                }
            }

            R.id.lookpwd_container -> {
                if (!passwordVisible) {
                    // 显示密码
                    binding.etPassword.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    binding.imgLookpwd.setImageResource(R.drawable.res_ic_password_show)
                    passwordVisible = true
                } else {
                    // 隐藏密码
                    binding.etPassword.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    binding.imgLookpwd.setImageResource(R.drawable.res_ic_password_hide)
                    passwordVisible = false
                }
                // 将光标移到末尾
                binding.etPassword.setSelection(binding.etPassword.text.toString().length)
            }
        }
    }
}
