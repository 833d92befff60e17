/*
 * Lets a user who signed in through a third-party flow attach a phone number, using a temporary
 * token passed in the intent. The phone field regroups itself into 3-4-4 blocks and enables the
 * code button only at full length. Clicks check the input and pass the phone, code and token to
 * BindPhoneVM. The view model answers through two LiveData streams: a sent-SMS event starts a
 * countdown that locks the code button, and a bind result shows a toast, sets result 17 and closes
 * the screen. The isMustBind flag decides whether the user may skip binding.
 */
package com.quamedex.modulelogin.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.display.argBoolean
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.isPhoneNumber
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulelogin.R
import com.quamedex.modulelogin.databinding.ActivityLoginAuthBindPhoneBinding

/**
 *  第三方登录绑定手机号页面
 */
class AuthBindPhoneActivity :
    BaseAppCompatActivity<BindPhoneVM, ActivityLoginAuthBindPhoneBinding>(),
    View.OnClickListener {
    /**
     * Falls back to an empty string when the extra is absent, and onCreate closes the screen in
     * that case.
     */
    private val tempToken: String by lazy {
        intent.getStringExtra("temp_token") ?: ""
    }

    private val mustBind by argBoolean("isMustBind")

    private val countDownViewModel by lazy {
        ViewModelProvider(this).get(CountDownViewModel::class.java)
    }

    override fun initEvent() {
        binding.titleBar.setTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                KeyboardUtils.hideSoftInput(this@AuthBindPhoneActivity)
                finish()
            }
        })
        binding.tvGetCode.setOnClickListener(this)
        binding.btnBind.setOnClickListener(this)
        binding.tvBindNo.setOnClickListener(this)
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Rebuilds the text with spaces only at indexes 3 and 8. If the result differs, it
            // writes it back and moves the cursor. Writing back calls this method again, but that
            // pass sees text that is already formatted, so the comparison stops any further
            // rewrite.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) return

                val sb = StringBuilder()
                // 去掉多余空格，并在第4、第9位补空格（3 4 4 分组）
                for (i in s.indices) {
                    // A character at index 3 or 8 is kept even if it is a space, and any other
                    // space is dropped. When the builder reaches length 4 or 9 and its last
                    // character is not a space, a space is inserted before that character, so
                    // "1381" becomes "138 1".
                    if (i == 3 || i == 8 || s[i] != ' ') {
                        sb.append(s[i])
                        if ((sb.length == 4 || sb.length == 9) && sb[sb.length - 1] != ' ') {
                            sb.insert(sb.length - 1, ' ')
                        }
                    }
                }

                if (sb.toString() != s.toString()) {
                    // The cursor starts one past the edit point and then shifts around an inserted
                    // space. Typing the fourth digit after "138" gives start 3, before 0 and a
                    // space at sb[3], so index becomes 5, just after the new digit. A deletion
                    // next to a space moves it back one instead.
                    var index = start + 1
                    if (start < sb.length) {
                        if (sb[start] == ' ') {
                            if (before == 0) {
                                index++
                            } else {
                                index--
                            }
                        } else {
                            // A one-character deletion that lands on a digit leaves the cursor at
                            // the point of deletion.
                            if (before == 1) {
                                index--
                            }
                        }
                        binding.etPhone.setText(sb.toString())
                        binding.etPhone.setSelection(minOf(index, sb.length)) // 确保索引有效
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // 13 characters is 11 digits plus the two inserted spaces. Any other length keeps
                // the code button disabled.
                binding.tvGetCode.isEnabled = !(s.isNullOrEmpty() || s.length != 13)
            }
        })
        // Fires once the view model reports the SMS as sent. Each tick shows the remaining seconds
        // and keeps the button disabled, and finish restores the resend label and enables it
        // again.
        viewModel.smsSentLiveData.observe(this, Observer {
            countDownViewModel.startCountDown(
                60, 0, object : CountDownListener {
                    override fun tick(seconds: Long) {
                        binding.tvGetCode.text =
                            getString(R.string.resend_sms_seconds_countdown, "$seconds")
                        binding.tvGetCode.isEnabled = false
                    }

                    override fun finish() {
                        binding.tvGetCode.setText(R.string.resend_sms)
                        binding.tvGetCode.isEnabled = true
                    }
                }
            )
        })
        viewModel.bindResultLiveData.observe(this, Observer {
            com.quamedex.libcommon.helper.showToast(it)
            // Uses the same result code 17 as the skip button, so the caller receives one code
            // whether the user bound a phone or skipped.
            setResult(17)
            finish()
        })
    }

    override fun initView() {
        // Forced binding shows the title bar and hint and hides the skip option. Otherwise the
        // title bar is hidden and skip is offered.
        if (mustBind) {
            binding.titleBar.visibility = View.VISIBLE
            binding.tvBindMustHint.visibility = View.VISIBLE
            binding.tvBindNo.visibility = View.GONE
        } else {
            binding.titleBar.visibility = View.GONE
            binding.tvBindMustHint.visibility = View.GONE
            binding.tvBindNo.visibility = View.VISIBLE
        }
    }

    override fun getViewBinding(): ActivityLoginAuthBindPhoneBinding =
        ActivityLoginAuthBindPhoneBinding.inflate(layoutInflater)

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_get_code -> {
                // The text still holds the grouping spaces here. BindPhoneVM strips them before
                // sending.
                val phoneNumber = binding.etPhone.text.toString().trim()
                when {
                    phoneNumber.isEmpty() -> showToast("请填写手机号")
                    !phoneNumber.isPhoneNumber() -> showToast("请输入正确的手机号")
                    else -> {
                        viewModel.sendSMSCode(phoneNumber, tempToken)
                    }
                }
            }

            R.id.btn_bind -> {
                val phoneNumber = binding.etPhone.text.toString().trim()
                val code = binding.etCode.text.toString().trim()
                when {
                    phoneNumber.isEmpty() -> showToast("请填写手机号")
                    !phoneNumber.isPhoneNumber() -> showToast("请输入正确的手机号")
                    code.isEmpty() -> showToast("请填写验证码")
                    else -> {
                        KeyboardUtils.hideSoftInput(this@AuthBindPhoneActivity)
                        viewModel.doBindPhone(phoneNumber, code, tempToken)
                    }
                }
            }

            R.id.tv_bind_no -> {
                setResult(17)
                finish()
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty token means the extra was missing, so the screen closes at once, because
        // neither request can be made without it.
        if (tempToken.isEmpty()) {
            showToast("token不能为空")
            finish()
        }
    }
}
