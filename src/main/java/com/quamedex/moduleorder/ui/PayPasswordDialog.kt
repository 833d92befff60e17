/*
 * Bottom-sheet dialog, also reachable as the "/order/pay_password" route, that collects a payment
 * password and hands it on when OK is tapped. Depending on the pageType argument, the password is
 * posted on the "web_messageEvent" bus as a MessageEventBean. The lambda from setCallback is then
 * invoked and the dialog is dismissed. A positive "warnLine" argument adds a notice about the
 * amount above which a password is required. A text watcher keeps the OK button enabled only while
 * the field holds non-blank text.
 */
package com.quamedex.moduleorder.ui

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.display.LazyClickListener
import com.quamedex.libbase.display.argString
import com.quamedex.libcommon.constant.MessageEventBean
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.util.DeviceInfo
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogPayPasswordBinding
import com.jeremyliao.liveeventbus.LiveEventBus

@Route(path = "/order/pay_password")
class PayPasswordDialog : QuameDexAppDialogFragment<DialogPayPasswordBinding>(), LazyClickListener {

    /**
     * Selects which bus event onLazyClick posts. month is read only for "recharge".
     */
    private val pageType by argString("pageType")

    private val month by argString("month")

    /**
     * Optional. When it is null, the password reaches other code only through the bus event, if
     * one is posted.
     */
    private var callback: ((pwd: String) -> Unit)? = null

    companion object Factory {
        /**
         * Sets only "warnLine", so dialogs made here post no bus event unless pageType is supplied
         * some other way.
         */
        fun newInstance(warnLine:Double = 0.00): PayPasswordDialog {
            return PayPasswordDialog().apply {
                arguments = Bundle().apply {
                    putDouble("warnLine", warnLine)
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogPayPasswordBinding {
        return DialogPayPasswordBinding.inflate(inflater, container, false)
    }

    fun setCallback(callback: (pwd: String) -> Unit): PayPasswordDialog {
        this.callback = callback
        return this
    }

    override fun onLazyClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                dismissAllowingStateLoss()
            }
            R.id.tv_forget_password -> {
                UserServiceProvider.getService()?.openForgetPayPassword()
            }
            R.id.tv_ok -> {
                // Whitespace is trimmed before the check and before sending. Blank input shows a
                // toast and returns without dismissing.
                val pwd = binding.etPayPsw.text.toString().trim()
                if (pwd.isEmpty()) {
                    showToast("请输入密码")
                    return
                }
                // Any other pageType posts nothing. For "recharge", month "3" with password
                // "123456" sends "3,123456".
                when (pageType) {
                    "H5",
                    "setting" -> {
                        LiveEventBus.get<Any>("web_messageEvent")
                            .post(MessageEventBean("submitPayPwd", pwd))
                    }
                    "recharge" -> {
                        LiveEventBus.get<Any>("web_messageEvent")
                            .post(MessageEventBean("rechargePayPwd", "${month},${pwd}"))
                    }
                }
                // Runs for every pageType, after any bus post.
                callback?.invoke(pwd)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun initView() {
        binding.ivClose.setOnClickListener(this)
        binding.tvForgetPassword.setOnClickListener(this)
        binding.tvOk.setOnClickListener(this)
        binding.etPayPsw.requestFocus()
        binding.etPayPsw.isFocusable = true
        binding.etPayPsw.isFocusableInTouchMode = true
        // On Huawei devices at O_MR1 or later, the field switches to plain text input. The
        // password transformation is set after the input type so the text stays masked.
        if (DeviceInfo.isHuawei && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            binding.etPayPsw.inputType = InputType.TYPE_CLASS_TEXT
            binding.etPayPsw.transformationMethod = PasswordTransformationMethod.getInstance()
        }

        // A missing key gives 0.0, which hides the notice. A value of 500.0 shows "500.0" twice in
        // the message.
        val warnLine:Double = arguments?.getDouble("warnLine",0.00)!!
        if(warnLine>0){
            binding.tvWarn.visibility = View.VISIBLE
            binding.tvWarn.text = "为了账户资金安全，超过${warnLine}元（含${warnLine}元）需要输入支付密码"
        }

        binding.etPayPsw.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Until the first edit, the button keeps its layout state, so the blank check in
            // onLazyClick is still needed.
            override fun afterTextChanged(p0: Editable?) {
                binding.tvOk.isEnabled = binding.etPayPsw.text.toString().trim().isNotEmpty()
            }
        })
    }

    override fun initData() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.DialogAnimationSlideFromBottom)
        setOutCancel(false)
        // Keeps the soft keyboard open for the password field that initView focuses.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }
}
