/*
 * Lets the user set a six-digit numeric payment password and sends it through SetPayPswVM. Typing
 * in etPayPsw enables or disables the confirm button. Both that button and the keyboard send
 * action run submitPayPassword, which validates the trimmed text before calling the view model. On
 * success it records in the user cache that a pay password exists, along with the swHidePsw state,
 * then posts "user_update_setting" and finishes. If the intent carries txAction 1, it first hands
 * off to WithdrawalGuideUtils. initView takes the button label from the stepNumbers extra and the
 * tvMsg visibility from the cached switch value.
 */
package com.quamedex.moduleuser.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.util.StringUtils
import com.quamedex.libcommon.widget.SimpleTextWatcher
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.check.WithdrawalGuideUtils
import com.quamedex.moduleuser.databinding.UserActivitySetpaypswBinding
import com.quamedex.moduleuser.ui.vm.SetPayPswVM
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 设置支付密码
 */
@Route(path = "/user/set_pay_password", extras = 2)
class SetPayPswActivity : BaseAppCompatActivity<SetPayPswVM, UserActivitySetpaypswBinding>() {

    /**
     * Starts false, so the first tap on ivPwd reveals the text; it is flipped after every tap.
     */
    private var passwordVisible = false

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object: TitleBarClickListener{
            override fun onBackClick(view: View) {
                KeyboardUtils.hideSoftInput(this@SetPayPswActivity)
                finish()
            }
        })
        binding.etPayPsw.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val content = s.toString()
                // The button enables at six or more raw characters, but submission demands exactly
                // six after trimming, so "1234567" enables it and then gets the over-length toast.
                if (!TextUtils.isEmpty(content) && content.length >= 6) {
                    binding.tvSure.setBackgroundResource(R.drawable.user_bg_tx_select_red)
                    binding.tvSure.isEnabled = true
                } else {
                    binding.tvSure.setBackgroundResource(R.drawable.user_bg_tx_select_gray)
                    binding.tvSure.isEnabled = false
                }
            }
        })
        // Only the IME send action submits; returning false leaves the event unconsumed, so the
        // default editor handling still runs.
        binding.etPayPsw.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND){
                submitPayPassword()
            }
            false
        }

        binding.swHidePsw.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                binding.tvMsg.visibility = View.GONE
            }else {
                binding.tvMsg.visibility = View.VISIBLE
            }
        }
        binding.ivPwd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!passwordVisible) {
                    // 设置为明文显示
                    binding.etPayPsw.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    binding.ivPwd.setImageResource(R.drawable.user_login_lookpwd)
                    // Puts the cursor back at the end of the text after the display change; the
                    // hide branch does the same.
                    binding.etPayPsw.setSelection(binding.etPayPsw.text.length)
                } else {
                    // 设置为密文显示
                    binding.etPayPsw.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    binding.ivPwd.setImageResource(R.drawable.login_notlookpwd)
                    binding.etPayPsw.setSelection(binding.etPayPsw.text.length)
                }
                // 切换密码可见性
                passwordVisible = !passwordVisible
            }
        })
        binding.tvSure.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                submitPayPassword()
            }
        })
    }


    private fun submitPayPassword() {
        val inPayPassword = binding.etPayPsw.text.toString()
        // Checks run in the order empty, too long, too short, non-numeric, and each one toasts and
        // returns; spaces are trimmed first, so " 123456 " passes as "123456".
        val payPassword = inPayPassword.trim()
        if (payPassword.isEmpty()) {
            "密码不能为空!".showToast()
            return
        }
        if (payPassword.length >6){
            "密码长度不能超过6位".showToast()
            return
        }
        if (payPassword.length <6){
            "密码长度不能小于6位".showToast()
            return
        }
        if (!StringUtils.isNumeric(payPassword)) {
            "密码格式不正确".showToast()
            return
        }

        // A checked switch sends 0 and an unchecked one sends 1 as the second argument to
        // setPayPassword.
        val verityPay = binding.swHidePsw.isChecked

        // Loading is shown before the request and cleared on every result delivered to the
        // observer, successful or not.
        loadingState.value = true
        viewModel.setPayPassword(payPassword, if (verityPay) 0 else 1).observe(this){
            loadingState.value = false
            it.message.showToast()
            // On failure only the message is toasted, and the screen stays open for another try.
            if (it.isSuccessful){
                getUserCache().put("user_has_pay_password", true)
                // The switch is read again when the result arrives, not at submit time.
                getUserCache().put("user_pay_verify_pay", binding.swHidePsw.isChecked)
                LiveEventBus.get<Boolean>("user_update_setting").post(true)
                if (intent != null && intent.getIntExtra("txAction", 0) == 1) {
                    // 需要跳转到提现流程
                    WithdrawalGuideUtils.navigateToNextStep(this@SetPayPswActivity)
                }
                finish()
            }
        }
    }

    override fun initView() {
        super.initView()
        // A missing stepNumbers extra defaults to 0, which gives the "确认设置" label; 2 or more gives
        // "下一步".
        if (intent != null && intent.getIntExtra("stepNumbers", 0) > 1){
            binding.tvSure.text = "下一步"
        }else {
            binding.tvSure.text = "确认设置"
        }
        if (getUserCache().boolean("user_pay_verify_pay")){
            binding.tvMsg.visibility = View.GONE
        }else {
            binding.tvMsg.visibility = View.VISIBLE
        }
    }

    override fun getViewBinding(): UserActivitySetpaypswBinding {
        return UserActivitySetpaypswBinding.inflate(layoutInflater)
    }
}
