/*
 * Collects a payment password in a full-width window at the bottom of the screen, using
 * CustomKeyboard with the system soft keyboard disabled. The confirm button is enabled only while
 * the trimmed input is not empty. On confirm, the password goes back to the caller one of two
 * ways. With no "type" argument it returns as an activity result with code 1001, plus "month" if
 * one was passed in. With type "H5" it is posted on the "web_messageEvent" LiveEventBus channel.
 * Every exit plays the close animations read from the theme in initView.
 */
package com.quamedex.moduleuser.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.quamedex.libbase.display.argString
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.constant.MessageEventBean
import com.quamedex.libcommon.helper.showToast
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.arouter.RouteNavigator
import com.quamedex.moduleuser.databinding.UserActivityPayDialogBinding
import com.quamedex.moduleuser.keyboard.CustomKeyboard
import com.quamedex.moduleuser.ui.vm.PayDialogVM
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 输入支付密码
 */
class PayDialogActivity : BaseAppCompatActivity<PayDialogVM, UserActivityPayDialogBinding>(),
    View.OnClickListener {

    /**
     * Both come from the launch arguments. month is only copied into the result, and type selects
     * how the password is delivered.
     */
    private val month: String? by argString("month")
    private val type: String? by argString("type")
    private var payPassword: String? = null
    /**
     * Resource ids of the theme's activity-close animations. They stay 0 when the theme defines
     * none, or before initView runs.
     */
    private var enterAnim: Int = 0
    private var exitAnim: Int = 0
    private var warnLine = 0.0

    /**
     * Applies the close animations resolved in initView once the activity is finishing, so every
     * path that calls finish gets the same transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(enterAnim, exitAnim)
    }

    override fun initEvent() {
        binding.payPassword.addTextChangedListener(object : TextWatcher {

            // Because the text is trimmed, input made only of spaces counts as empty and disables
            // the button.
            override fun afterTextChanged(editable: Editable) {
                //根据内容是否为空设置确定按钮的背景和可否被点击
                payPassword = binding.payPassword.text.toString().trim()
                if (payPassword!!.isEmpty()) {
                    binding.confirmButton.isEnabled = false
                    binding.confirmButton.setBackgroundResource(R.mipmap.tv_un_select_bg)
                } else {
                    binding.confirmButton.isEnabled = true
                    binding.confirmButton.setBackgroundResource(R.mipmap.tv_recharge_bg)
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }

    override fun initView() {
        CustomKeyboard.disableSoftInput(binding.payPassword);
        CustomKeyboard(this, binding.payPassword).show();
        // Two-step lookup: first the windowAnimationStyle resource from the theme, then the close
        // enter and exit attributes inside that style. A missing entry resolves to 0. Both
        // TypedArrays are recycled once they have been read.
        val typedArray = theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowAnimationStyle))
        val resourceId = typedArray
            .getResourceId(0, 0)
        typedArray.recycle()
        val closeAnimations = theme.obtainStyledAttributes(
            resourceId,
            intArrayOf(
                android.R.attr.activityCloseEnterAnimation,
                android.R.attr.activityCloseExitAnimation
            )
        )
        this.enterAnim = closeAnimations.getResourceId(0, 0)
        this.exitAnim = closeAnimations.getResourceId(1, 0)
        closeAnimations.recycle()
        //底部弹出
        window.setGravity(Gravity.BOTTOM)
        // The window's attributes must be assigned back before the full width takes effect.
        // Together with bottom gravity, this makes the dialog a full-width sheet at the bottom.
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = attributes
        setFinishOnTouchOutside(true);
        binding.payPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        // Defaults to 0.0 when the extra is absent. Only a positive value shows the warning, so
        // 500.0 shows it with that value in the HTML string, while 0 or a negative value hides it.
        warnLine = intent.getDoubleExtra("warnLine", 0.0)
        if (warnLine > 0){
            binding.warnLayout.visibility = View.VISIBLE
            binding.warnText.text = Html.fromHtml(getString(R.string.user_pay_warn,warnLine))
        }else{
            binding.warnLayout.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_cancel -> {
                finish()
            }
            R.id.tv_forgetPwd -> {
               RouteNavigator.openResetPurchasePassword()
            }
            R.id.tv_ok -> {
                // The text is read again on tap rather than trusting the watcher's copy. Empty
                // input shows a toast and keeps the dialog open.
                payPassword = binding.payPassword.text.toString().trim();
                if (TextUtils.isEmpty(payPassword)) {
                    showToast("请输入密码")
                    return
                }
                // This replaces the activity's own intent with the result intent. The caller must
                // check result code 1001, not RESULT_OK.
                if (TextUtils.isEmpty(type)) {
                    intent = Intent()
                    intent.putExtra("payPwd", payPassword)
                    if (!TextUtils.isEmpty(month)) {
                        intent.putExtra("month", month)
                    }
                    setResult(1001, intent)
                } else if (type=="H5"){
                    LiveEventBus.get<Any>("web_messageEvent")
                        .post(
                            MessageEventBean(
                                "submitPayPwd",
                                payPassword
                            )
                        )
                }
                // Reached for a missing type, for H5 and for any other type value. Any other value
                // closes the dialog without delivering the password.
                finish()
            }
        }
    }

    override fun getViewBinding() = UserActivityPayDialogBinding.inflate(layoutInflater)

}
