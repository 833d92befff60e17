/*
 * Verifies the user's current phone by SMS code before a new one can be bound, and offers an
 * appeal route. initView shows the stored phone masked. onClick sends each tap to one of three
 * flows; each sets loadingState to true, observes a result from ModifyPhoneVM, and clears
 * loadingState when the result arrives. A successful send starts a countdown on the code button. A
 * successful verification hands its data to ChangeBindingPhoneActivity and closes this screen.
 */
package com.quamedex.moduleuser.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.ui.dialog.DialogDefaultStyle
import com.quamedex.libcommon.widget.ClickableTextHelper
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.user.UserInfoManager
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.arouter.RouteNavigator
import com.quamedex.moduleuser.databinding.UserActivityPhoneModifyBinding
import com.quamedex.moduleuser.ui.vm.ModifyPhoneVM

/**
 *
 * 解绑手机号
 */
@Route(extras = 2, path = "/user/modify_phone")
class ModifyPhoneActivity :
    BaseAppCompatActivity<ModifyPhoneVM, UserActivityPhoneModifyBinding>(),
    View.OnClickListener {

    /**
     * Created lazily, on first use in startCountDown, and scoped to this activity through
     * ViewModelProvider.
     */
    private val countDownViewModel by lazy { ViewModelProvider(this).get(CountDownViewModel::class.java) }

    override fun getViewBinding(): UserActivityPhoneModifyBinding {
        return UserActivityPhoneModifyBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        val appealText = resources.getString(R.string.user_phone_appeal)
        binding.appeal.text = appealText
        // Colours only the last two characters of the appeal text, the range from length - 2 to
        // length.
        ClickableTextHelper.setClickableText(
            this,
            binding.appeal,
            appealText,
            false,
            R.color.color_f82b2a,
            appealText.length - 2,
            appealText.length,
            14,
            null
        )
        // takeIf keeps the number only when it is non-empty and exactly 11 characters long, so the
        // substring calls below cannot go out of range. Any other value leaves binding.phone with
        // its layout text.
        val phone = UserInfoManager.getUserInfo()?.jkxUserphone.orDefault().takeIf {
            !TextUtils.isEmpty(it) && it.length == 11
        }
        if (!phone.isNullOrEmpty()) {
            binding.phone.text = phone.run {
                // Keeps the first three and last four digits. For example, 12345678901 becomes
                // 123****8901.
                substring(0, 3) + "****" + substring(length - 4)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_get_code -> {
                sendCode()
            }
            R.id.btn_modity -> {
                verifyCode()
            }
            R.id.tv_appeal -> {
                //申诉
                showRealNameDialog()
            }
        }
    }

    private fun showRealNameDialog() {

        // Bind status is checked before the appeal screen opens. The observer clears loading on
        // every outcome.
        loadingState.value = true
        viewModel.getBindStatus().observe(this) { it ->
            loadingState.value = false
            if (it.isSuccessful) {
                startActivity(Intent(this, ModifyPhoneAppealFirstActivity::class.java))
            } else if (it.status == 20181220) {
                // Falls back to a fixed message when the cached text is empty.
                var content = userCache.string("anti_indulge_message")
                if (content.isEmpty()) {
                    content = "未开启实名认证"
                }
                //未实名
                DialogDefaultStyle.create {
                    setContent(content)
                    setNegativeButton("取消") {
                    }
                    setPositiveButton("去实名") {
                        RouteNavigator.openBindIdCard()
                    }

                }.show(supportFragmentManager)
            } else {
                showToast(it.message)
            }
        }
    }

    /**
     * 发送验证码
     */
    private fun sendCode() {
        loadingState.value = true
        viewModel.sendVCode().observe(this) { it ->
            loadingState.value = false
            showToast(it.message)
            if (it.isSuccessful) {
                // Disabled until the countdown's finish callback turns it back on, so it cannot be
                // tapped again while the countdown runs.
                binding.getCode.isEnabled = false
                startCountDown()
            }
        }
    }

    /**
     * 校验验证码
     */
    private fun verifyCode() {
        val code = binding.code.text.toString().trim()
        // trim runs first, so input made only of whitespace is treated as empty and no request is
        // sent.
        if (TextUtils.isEmpty(code)) {
            showToast("请输入短信验证码")
            return
        }
        loadingState.value = true
        viewModel.verifyVCode(code).observe(this) { it ->
            loadingState.value = false
            if (it.isSuccessful) {
                val intent = Intent(this, ChangeBindingPhoneActivity::class.java)
                // The verification result's data goes on as the "mpToken" extra. The next screen
                // relies on it.
                intent.putExtra("mpToken", it.data)
                startActivity(intent)
                // Closes this screen, so going back from the next screen skips the verification
                // step already passed.
                finish()
            } else {
                showToast(it.message)
            }
        }
    }

    /**
     * 启动验证码60秒倒计时
     */
    private fun startCountDown() {
        //需要倒计时60秒，然后显示重新获取
        countDownViewModel.startCountDown(60, 0, object : CountDownListener {
            override fun finish() {
                // The label and the enabled state are restored together when the countdown ends.
                binding.getCode.setText("重新获取")
                binding.getCode.isEnabled = true
            }

            override fun tick(seconds: Long) {
                // Shows the seconds value from each tick in the button label.
                binding.getCode.setText("已发送" + seconds + "s")
            }
        })

    }

    override fun initEvent() {
        binding.titleBar.setClickListener(object : TitleBarClickListener {
            override fun onClick(v: View) {
                // The title bar's click listener closes the screen.
                finish()
            }
        })
    }
}
