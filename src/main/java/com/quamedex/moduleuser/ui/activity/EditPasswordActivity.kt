/*
 * Changes the login password (intent extra "type" 1, the default) or the payment password (any
 * other type) on the screen opened by the route on the class. The type sets the title and hint,
 * picks which reset screen the forgot link opens, and is passed to the view model. submitPassword
 * runs from the confirm button or from the keyboard's send action on the new-password field. It
 * checks the trimmed input locally, then calls changePassword and observes the LiveData it
 * returns. The forgot link first checks the cached user_has_phone flag and, when it is false,
 * offers phone binding in a dialog.
 */
package com.quamedex.moduleuser.ui.activity

import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.util.MainHandler
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.home.HomeRouterProvider
import com.quamedex.modulecommonex.home.HomeTabPage
import com.quamedex.modulecommonex.login.LoginRouterLocator
import com.quamedex.modulecommonex.push.PushRouterLocator
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.arouter.RouteNavigator
import com.quamedex.moduleuser.databinding.UserActivityEditpasswordBinding
import com.quamedex.moduleuser.ui.vm.EditPasswordVM

@Route(path = "/user/modify_password")
class EditPasswordActivity : BaseAppCompatActivity<EditPasswordVM, UserActivityEditpasswordBinding>() {

    /**
     * The value is lazy, so the intent is read on first use rather than when the object is built.
     */
    private val type: Int by lazy { intent.getIntExtra("type", 1) }

    /**
     * False means the new password is masked. Each tap on the eye icon flips this after setting
     * the matching input type and icon.
     */
    private var passwordVisible = false

    override fun getViewBinding(): UserActivityEditpasswordBinding {
        return UserActivityEditpasswordBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        if (type == 1) {
            binding.titleBar.setTitle("修改登录密码")
            binding.etOldPsw.hint = "请输入原来的登录密码"
        } else {
            binding.titleBar.setTitle("修改支付密码")
            binding.etOldPsw.hint = "请输入原来的支付密码"
        }
    }

    override fun initEvent() {
        binding.titleBar.setTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }
        })
        binding.etNewPsw.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the send action submits. Returning false leaves the event unconsumed, so
                // the keyboard still does its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    submitPassword()
                }
                return false
            }
        })
        binding.tvSure.setOnClickListener {
            submitPassword()
        }
        binding.ivPwd.setOnClickListener {
            if (!passwordVisible) {
                // Changing inputType switches between plain and masked text. The selection is then
                // moved to the end so the cursor stays after the last character.
                binding.etNewPsw.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
                binding.ivPwd.setImageResource(R.drawable.icon_sign_key_visual)
                binding.etNewPsw.setSelection(binding.etNewPsw.text.length)
            } else {
                binding.etNewPsw.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                binding.ivPwd.setImageResource(R.drawable.icon_sign_key_invisible)
                binding.etNewPsw.setSelection(binding.etNewPsw.text.length)
            }
            passwordVisible = !passwordVisible
        }
        binding.tvForget.setOnClickListener {
            val hasPhone = getUserCache().boolean("user_has_phone")
            if (hasPhone) {
                // Type 2 opens this module's purchase-password reset. Any other type goes through
                // the login service, and nothing happens when that service is null.
                if (type == 2) {
                    RouteNavigator.openResetPurchasePassword()
                } else {
                    LoginRouterLocator.getService()?.openResetLoginPassword()
                }
            } else {
                // Without a bound phone, neither reset screen opens. The dialog's confirm button
                // goes to phone binding, and its cancel handler is empty.
                val dialog: QuameDexAppDialogFragment<*> = DialogBasicStyle.create {
                    setContent("请先绑定手机号")
                    setPositiveButton("确定") {
                        RouteNavigator.openBindingPhone()
                    }
                    setNegativeButton("取消") {
                    }
                }
                dialog.show(supportFragmentManager)
            }
        }
    }

    /**
     * The checks run in order and stop at the first failure with a toast, so at most one message
     * appears per attempt.
     */
    private fun submitPassword() {
        val oldPwd = binding.etOldPsw.text.toString().trim()
        val newPwd = binding.etNewPsw.text.toString().trim()
        val affirmPwd = binding.etNewPsw.text.toString().trim()
        if (oldPwd.isEmpty()) {
            showToast("原始密码不能为空!")
            return
        }
        if (newPwd.isEmpty()) {
            showToast("新密码不能为空!")
            return
        }
        // The new password must be 6 to 15 characters after trimming, and the upper limit is
        // checked first. For example, "abc12" (5 characters) fails the minimum and a 16-character
        // password fails the maximum.
        if (newPwd.length > 15) {
            showToast("新密码长度不能超过15位")
            return
        }
        if (newPwd.length < 6) {
            showToast("新密码长度不能小于6位")
            return
        }
        if (newPwd != affirmPwd) {
            showToast("新密码与确认新密码不一致!")
            return
        }
        // Loading turns on before the request and turns off in the observer, whatever the result.
        loadingState.value = true
        viewModel.changePassword(type, oldPwd, newPwd, affirmPwd)
            .observe(this, Observer { it ->
                loadingState.value = false
                // The server message is shown for both success and failure, before the success
                // branch runs.
                showToast(it.message)
                // After success the session is reset: push state and the login state are
                // cleared and the home tab is selected. The login activity choice runs 300 ms later
                // on the main handler.
                if (it.isSuccessful) {
                    PushRouterLocator.getService()?.clearPushState()
                    LoginRouterLocator.getService()?.clearLoginState()
                    HomeRouterProvider.getHomeRouterService()?.switchTab(HomeTabPage.HomeTabHome)
                    MainHandler.instance.postDelayed({
                        LoginRouterLocator.getService()?.smartChooseLoginActivity(null)
                    }, 300)
                }
            })
    }
}
