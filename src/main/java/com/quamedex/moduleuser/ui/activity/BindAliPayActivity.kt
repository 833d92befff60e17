/*
 * Activity for binding a payout account. It pre-fills the real name and phone from cached user
 * info, lets the user request a verification code, and checks every field before it calls
 * doBindAliPay on the view model. Each codeResult emission starts a 60-second countdown on the
 * get-code button. Each bindResult emission waits two seconds, optionally opens the next
 * withdrawal-guide step, and then closes the screen.
 */
package com.quamedex.moduleuser.ui.activity

import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.user.UserInfoManager
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.check.WithdrawalGuideUtils
import com.quamedex.moduleuser.databinding.UserActivityBindaliBinding
import com.quamedex.moduleuser.ui.vm.BindAliPayVM

/**
 * 绑定支付宝
 */
@Route(path = "/user/bind_ali_pay", extras = 2)
class BindAliPayActivity: BaseAppCompatActivity<BindAliPayVM, UserActivityBindaliBinding>() {
    /**
     * This is resolved on first use from this activity's ViewModelProvider, so every
     * getCountDownVm call returns the same CountDownViewModel instance.
     */
    private val countDownVmLazy by lazy { ViewModelProvider(this).get(CountDownViewModel::class.java) }

    override fun getViewBinding(): UserActivityBindaliBinding =
        UserActivityBindaliBinding.inflate(layoutInflater)

    override fun initView() {
        // Name and phone come from cached user info, and orDefault supplies the text when the info
        // or the field is null. submitBind later reads these values back from the views, not from
        // the cache.
        binding.tvAliName.text = UserInfoManager.getUserInfo()?.jkxRname.orDefault()
        binding.tvPhone.text = UserInfoManager.getUserInfo()?.jkxUserphone.orDefault()
        binding.etPayPsw.hint = "请输入" + DisplayUtils.getStringById(this, R.string.shadow_app_name) + "支付密码"

    }

    /**
     * All five fields are trimmed and checked in the order account, name, phone, code, password.
     * The first empty one shows a toast and returns without a request, so doBindAliPay runs only
     * when all five are non-empty.
     */
    private fun submitBind() {
        val aliNum = binding.etAliNum.text.toString().trim()
        val aliName = binding.tvAliName.text.toString().trim()
        val code = binding.etCode.text.toString().trim()
        val payPsw = binding.etPayPsw.text.toString().trim()
        val phone = binding.tvPhone.text.toString().trim()

        if (aliNum.isEmpty()) {
            showToast("支付宝账户不能为空")
            return
        }
        if (aliName.isEmpty()) {
            showToast("支付宝实名不能为空")
            return
        }
        if (phone.isEmpty()) {
            showToast("手机号码不能为空")
            return
        }
        if (code.isEmpty()) {
            showToast("验证码不能为空")
            return
        }
        if (payPsw.isEmpty()) {
            showToast(DisplayUtils.getStringById(this, R.string.shadow_app_name) + "支付密码不能为空")
            return
        }
        viewModel.doBindAliPay(aliNum, aliName, phone, code, payPsw)
    }

    override fun initEvent() {
        binding.titleBar.setTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }
        })

        binding.tvGetCode.setOnClickListener {
            if (binding.tvPhone.text.isEmpty()) {
                showToast("手机号不能为空")
                return@setOnClickListener
            }
            // The phone text is sent as shown in the view, without trimming, together with the
            // integer argument 1.
            viewModel.doGetCode(binding.tvPhone.text.toString(), 1)
        }
        binding.tvSure.setOnClickListener {
            val code = binding.etCode.text.toString().trim()
            val phone = binding.tvPhone.text
            if (phone.isEmpty()) {
                showToast("手机号不能为空")
                return@setOnClickListener
            }
            if (code.isEmpty()) {
                showToast("验证码不能为空")
                return@setOnClickListener
            }
            // The phone and code checks here are repeated inside submitBind, which also checks the
            // account, name and password.
            submitBind()
        }
        viewModel.codeResult.observe(this) {
            // The emitted value is ignored, so any codeResult emission starts the countdown. Each
            // tick disables the button and shows the remaining seconds, for example 59 shows
            // "已发送59s". finish re-enables the button with the retry label.
            getCountDownVm().startCountDown(60, 0, object : CountDownListener {
                override fun finish() {
                    binding.tvGetCode.text?.let {
                        binding.tvGetCode.text = "重新获取"
                        binding.tvGetCode.isEnabled = true
                    }
                }

                override fun tick(seconds: Long) {
                    binding.tvGetCode.text?.let {
                        binding.tvGetCode.isEnabled = false
                        binding.tvGetCode.text = "已发送${seconds}s"
                    }

                }
            })
        }

        viewModel.bindResult.observe(this) {
            // The emitted value is not inspected, so any bindResult emission schedules this block
            // to run 2000 ms later on a new Handler.
            Handler().postDelayed({
                // Only when the launching intent carries txAction equal to 1 (the default is 0)
                // does it continue to the withdrawal guide's next step before finishing.
                if (null!=intent&& intent.getIntExtra("txAction",0)==1){
                    WithdrawalGuideUtils.navigateToNextStep(this)
                }
                finish()
            },2000)
        }
    }

    private fun getCountDownVm(): CountDownViewModel {
        return countDownVmLazy
    }


}
