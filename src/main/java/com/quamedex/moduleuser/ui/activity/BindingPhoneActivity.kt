/*
 * Screen for binding a phone number. The user types a number, requests a code and submits both. A
 * text watcher enables the submit button only while the typed text passes the phone-number check.
 * sendVerifyCode and submitBind validate the input, raise loadingState and call the view model.
 * observeResults clears the loading state, shows the response message, and on success either
 * starts the resend countdown or saves the new phone, posts a settings refresh and finishes. The
 * phone field is shared by the watcher, submitBind and the bind observer.
 */
package com.quamedex.moduleuser.ui.activity

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.isPhoneNumber
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.util.StringUtils
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.user.UserInfoManager
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.check.WithdrawalGuideUtils
import com.quamedex.moduleuser.databinding.UserActivityMineBindphoneBinding
import com.quamedex.moduleuser.ui.vm.BindingPhoneVM
import com.jeremyliao.liveeventbus.LiveEventBus

@Route(path = "/user/binding_phone", extras = 2)
class BindingPhoneActivity : BaseAppCompatActivity<BindingPhoneVM, UserActivityMineBindphoneBinding>(),
    View.OnClickListener {

    override fun getViewBinding(): UserActivityMineBindphoneBinding =
        UserActivityMineBindphoneBinding.inflate(layoutInflater)
    /**
     * Holds the last trimmed phone text. The watcher and submitBind write it, and the bind
     * observer reads it to store in user info, so it reflects the text as of the latest edit or
     * submit.
     */
    var phone:String=""
    /**
     * This is created lazily from this activity's ViewModelProvider, so repeated countdowns reuse
     * one CountDownViewModel.
     */
    private val countDownVmLazy by lazy { ViewModelProvider(this).get(CountDownViewModel::class.java) }

    /**
     * 获取验证码
     */
    private fun sendVerifyCode() {
        val phoneNum = binding.etPhone.text.toString().trim()
        if (phoneNum.isEmpty()) {
            showToast("请输入手机号")
            return
        }
        // The empty check runs first, so an empty field shows the "enter phone" toast rather than
        // the invalid-number one.
        if (!phoneNum.isPhoneNumber()) {
            showToast("您输入的手机号不正确,请核对后重新输入")
            return
        }
        // The loading indicator is raised before the request and lowered in the verifyCodeResult
        // observer.
        loadingState.value = true
        viewModel.sendVerifyCode(phoneNum)
    }

    /**
     * 提交验证请求请求
     */
    private fun submitBind() {
        phone = binding.etPhone.text.toString().trim()
        val code = binding.etCode.text.toString().trim()
        // phone is already trimmed, and this second trim also drops any leading or trailing
        // characters up to and including the space.
        if (phone.trim { it <= ' ' }.isEmpty()) {
            showToast("请输入手机号")
            return
        }
        if (!phone.isPhoneNumber()) {
            showToast("您输入的手机号不正确,请核对后重新输入")
            return
        }
        if (code.isEmpty()) {
            showToast("验证码不能为空")
            return
        }

        // The loading indicator is raised here and lowered in the bindResult observer, whether the
        // bind succeeds or fails.
        loadingState.value = true
        viewModel.bindPhone(
            phone,
            code
        )
    }

    /**
     * 开始倒计时
     */
    private fun startCodeCountdown() {
        // tick sets text such as "重新发送 (42s)" for 42 seconds left and greys the label. It does not
        // disable the button, because the caller already has. finish restores the retry label,
        // re-enables the button and resets the colour.
        getCountDownVm().startCountDown(60, 0, object : CountDownListener {
            @SuppressLint("SetTextI18n")
            override fun tick(seconds: Long) {
                binding.tvGetCode.text = "重新发送 ($seconds" + "s)"
                binding.tvGetCode.setTextColor(
                    DisplayUtils.getColorById(
                        this@BindingPhoneActivity,
                        R.color.color_df_gray_level1
                    )
                )
            }

            override fun finish() {
                binding.tvGetCode.text = "重新获取"
                binding.tvGetCode.isEnabled = true
                binding.tvGetCode.setTextColor(
                    DisplayUtils.getColorById(
                        this@BindingPhoneActivity,
                        R.color.color_df_label2
                    )
                )
            }
        })
    }

    /**
     * 观察结果
     */
    private fun observeResults() {
        // Loading is cleared and the message is toasted for every response. The button is disabled
        // and the countdown started only when isSuccessful.
        viewModel.verifyCodeResult.observe(this) { response ->
            loadingState.value = false
            if (response.isSuccessful) {
                binding.tvGetCode.isEnabled = false
                startCodeCountdown()
            }
            showToast(response.message)
        }

        // On failure only the toast runs and the screen stays open. On success the cache, user
        // info and settings listeners are updated before finishing.
        viewModel.bindResult.observe(this) { response ->
            loadingState.value = false
            showToast(response.message)
            if (response.isSuccessful) {
                UserInfoManager.getUserInfo()?.jkxUserphone= phone

                //绑定手机号标记
                getUserCache().put("user_has_phone", true)

                //更新本地用户信息
                UserInfoManager.getUserInfo()?.jkxUserphone = phone

                //刷新设置页面
                LiveEventBus.get<Boolean>("user_update_setting").post(true)

                // With txAction equal to 1 (the default is 0), the flow moves to the withdrawal
                // guide's next step before this screen finishes.
                if (null!=intent&& intent.getIntExtra("txAction",0)==1){
                    WithdrawalGuideUtils.navigateToNextStep(this)
                }

                finish()
            }
        }
    }

    override fun initEvent() {
        binding.titleBar.setTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }
        })

    }

    override fun initView() {
        super.initView()

        // A stepNumbers extra greater than 1 (the default is 0) labels the button "下一步" instead of
        // "确认绑定". Only the label changes.
        if (intent != null && intent.getIntExtra("stepNumbers", 0) > 1) {
            binding.btnRegister.text = "下一步"
        } else {
            binding.btnRegister.text = "确认绑定"
        }


        binding.etPhone.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // This runs on each edit and enables the button only while the trimmed text passes
            // StringUtils.isPhoneNumber. It also keeps the phone field current.
            override fun afterTextChanged(s: Editable?) {
                phone = binding.etPhone.text.toString().trim()
                binding.btnRegister.isEnabled= StringUtils.isPhoneNumber(phone)
            }

        })



        // Observers are registered once here, with this activity as the lifecycle owner.
        observeResults()
    }

    private fun getCountDownVm(): CountDownViewModel {
        return countDownVmLazy
    }

    override fun onClick(v: View?) {
        // tv_get_code maps to sendVerifyCode and btn_register maps to submitBind. A null view or
        // any other id does nothing.
        when (v?.id) {
            R.id.tv_get_code -> {
                sendVerifyCode()
            }
            R.id.btn_register -> {
                submitBind()
            }
        }
    }
}
