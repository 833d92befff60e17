/*
 * Lets a user sign in with an account name and password, or switch to one-tap, QQ or WeChat
 * sign-in, and then opens the route the caller passed in. initView sets the title bar inset, the
 * social API, the pre-login check and the last-used sign-in label. initEvent wires the clicks and
 * text watchers and subscribes to the view model's LiveData streams. Each login action goes to
 * LoginVM, and its LiveData results choose the next step: an error or notice dialog, a safe-check
 * or bind-phone screen started through activityLauncher, or finishWithRedirect on success.
 * Password, QQ and WeChat login all wait on the agreement checkbox.
 */
package com.quamedex.modulelogin.ui

import android.content.Intent
import android.text.Editable
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.cache.getAppCache
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libbase.display.argBundle
import com.quamedex.libbase.display.argInt
import com.quamedex.libbase.display.argString
import com.quamedex.libbase.display.asJsonObjectOrNull
import com.quamedex.libbase.display.asStringOrNull
import com.quamedex.libbase.display.getColorById
import com.quamedex.libbase.display.getStatusBarHeight
import com.quamedex.libbase.display.getStringById
import com.quamedex.libbase.display.parseJson
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.widget.titilebar.TitleBarCallback
import com.quamedex.modulelogin.R
import com.quamedex.modulelogin.databinding.ActivityLoginPasswordBinding
import com.quamedex.modulelogin.preauth.PreLoginManager
import com.quamedex.modulelogin.vo.UserVO
import com.tsy.sdk.social.SocialApi

/**
 * 账号密码登录界面
 * */
@Route(path = "/login/password_login")
class PasswordLoginActivity : BaseAppCompatActivity<LoginVM, ActivityLoginPasswordBinding>(),
    View.OnClickListener {
    /**
     * Route to open after a successful login, read from the intent extras. finishWithRedirect
     * navigates only when it is non-empty. It is also forwarded unchanged, together with
     * postCardBundle and loginCode, when the user switches to phone or one-tap login, so the
     * redirect target survives the switch.
     */
    private val postCardPath by argString("param_postCardPath")

    /**
     * Extras attached to the postCardPath navigation in finishWithRedirect; they are forwarded to
     * the other login screens too.
     */
    private val postCardBundle by argBundle("param_postCardBundle")

    /**
     * Passed into every viewModel login and authorize call and forwarded to the phone and one-tap
     * login routes.
     */
    private val loginCode by argInt("login_code")

    /**
     * Set from the bind-phone LiveData just before AuthBindPhoneActivity is launched. It is read
     * again when that screen returns result code 17, so the user info that gets saved comes from
     * the same response that started the binding.
     */
    internal var userVO: UserVO? = null

    /**
     * Both dialogs are kept so that a new error or notice dismisses the one already shown instead
     * of stacking a second one on top.
     */
    private var errorDialog: DialogBasicStyle? = null
    private var tipDialog: DialogBasicStyle? = null


    // 跟踪密码可见状态
    private var passwordVisible = false
    /**
     * One launcher serves both child screens, safe-check and bind-phone, and the results are told
     * apart only by result code. Code 16 continues QQ login through social authorization. Code 17
     * saves userVO in a coroutine started by safetyLaunch. Any other code, including a cancel,
     * does nothing and leaves the user on this screen. It is registered as a field initializer so
     * that registration happens before the activity starts, as the Activity Result API requires.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            16 -> {
                viewModel.doQQLoginWithSocialAuthorization()
            }
            17 -> {
                lifecycleScope.safetyLaunch { viewModel.saveUserInfoAfterLoginSuccess(userVO) }
            }
            else -> {}
        }
    }

    override fun isSwipeBackEnabled(): Boolean = false

    override fun getViewBinding(): ActivityLoginPasswordBinding =
        ActivityLoginPasswordBinding.inflate(layoutInflater)

    /**
     * The requested hide and light-mode flags are ignored: true is always passed for both and only
     * the color is kept. This pairs with the title bar top margin set in initView.
     */
    override fun overrideStatusBar(
        isHideStatusBar: Boolean,
        isMLightMode: Boolean,
        colorValue: Int
    ) {
        super.overrideStatusBar(true, true, colorValue)
    }

    override fun initEvent() {
        // A tap anywhere in the container flips the checkbox, so the checkbox doesn't have to be
        // hit exactly.
        binding.agreementContainer.setOnClickListener {
            binding.cbAgreement.isChecked = !binding.cbAgreement.isChecked
        }
        // All of these views share onClick below, which dispatches on the view id.
        binding.socialJauthLogin.setOnClickListener(this)
        binding.socialQqLogin.setOnClickListener(this)
        binding.socialWechatLogin.setOnClickListener(this)
        binding.tvGotoForgetpwd.setOnClickListener(this)
        binding.rvUsernameClear.setOnClickListener(this)
        binding.lookpwdContainer.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)
        binding.titleBar.setCallback(object :
            TitleBarCallback {
            override fun onBackClick(v: View) {
                KeyboardUtils.hideSoftInput(this@PasswordLoginActivity)
                finish()
            }

            override fun onTitleClick(v: View) {
            }

            // Switches to phone login and forwards login_code and the redirect data. greenChannel
            // makes ARouter skip its interceptors for this jump. finish() removes this screen so
            // Back doesn't return to it.
            override fun onRightClick(v: View) {
                ARouter.getInstance().build("/login/phone_login")
                    .withInt("login_code", loginCode)
                    .withString("param_postCardPath", postCardPath)
                    .withBundle("param_postCardBundle", postCardBundle)
                    .greenChannel()
                    .navigation()
                finish()
            }
        })
        // 监听密码输入框文本变化
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateLoginButtonState()
            }
        })
        // 监听用户名输入框文本变化
        binding.etUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The clear button is hidden only for a non-null empty text; a null Editable
                // leaves it visible.
                binding.rvUsernameClear.visibility =
                    if (s != null && s.isEmpty()) View.GONE else View.VISIBLE
                updateLoginButtonState()
            }
        })
        // The dialog can't be cancelled, so the user must pick a button. "查看详情" opens the detail
        // route and finishes without the redirect. "取消" finishes through finishWithRedirect. The
        // isFinishing check stops the fragment dialog from being shown on a closing activity, and
        // any exception thrown while building or showing it is dropped.
        viewModel.getErrorMessageLiveData().observe(this) {
            try {
                if (!isFinishing) {
                    errorDialog?.dismissAllowingStateLoss()
                    errorDialog = DialogBasicStyle.create {
                        setTitle("提示")
                        setContent(it.orEmpty())
                        setPositiveButton("查看详情") {
                            ARouter.getInstance().build("/user/force_play_detail").navigation()
                            // 销毁当前登陆页
                            finish()
                        }
                        setNegativeButton("取消") {
                            finishWithRedirect()
                        }
                        setCancelable(false)
                    }
                    errorDialog?.show(supportFragmentManager)
                }
            } catch (e: Exception) {

            }
        }
        viewModel.getSafeCheckLiveData().observe(this) {
            // The payload is a JSON string. phone and qlsuid come out as null when parsing fails
            // or a key is missing. An empty or null phone only shows a toast and launches nothing.
            val jsonObject = asJsonObjectOrNull(parseJson(it))
            val phone = asStringOrNull(jsonObject?.get("phone"))
            val qlsuid = asStringOrNull(jsonObject?.get("qlsuid"))
            if (TextUtils.isEmpty(phone)) return@observe showToast("号码为空")
            activityLauncher.launch(
                Intent(this, SafeCheckLoginActivity::class.java).putExtra(
                    "phoneNum",
                    phone
                ).putExtra("qlsuid", qlsuid)
            )
        }

        viewModel.getMustBindPhoneLiveData().observe(this) {
            userVO = it
            // isMustBind is true only when must_bind_phone equals 1. A null payload gives false
            // and a null temp_token.
            activityLauncher.launch(
                Intent(
                    this,
                    AuthBindPhoneActivity::class.java
                ).putExtra("isMustBind", it?.must_bind_phone == 1).putExtra(
                    "temp_token", it?.token
                )
            )
        }
        viewModel.getUserLoginResultLiveData().observe(this) {
            // Any emitted value counts as success. The value itself is not used.
            finishWithRedirect()
        }
        /**
         * 错误信息展示
         * */
        viewModel.getToastMessageLiveData().observe(this) {
            // Same replace-then-show pattern as the error dialog, but the only button is "确定",
            // whose empty action just closes the dialog, so the user stays on this screen to
            // retry.
            try {
                if (!isFinishing) {
                    tipDialog?.dismissAllowingStateLoss()
                    tipDialog = DialogBasicStyle.create {
                        setTitle("提示")
                        setContent(it.orEmpty())
                        setPositiveButton("确定") {

                        }
                        setCancelable(false)
                    }
                    tipDialog?.show(supportFragmentManager)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun initView() {
        /**
         * 沉浸式顶部
         * */
        binding.titleBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Pushes the title bar below the status bar, which overrideStatusBar has made
            // see-through.
            topMargin = getStatusBarHeight()
        }

        // Must be set before any authorize call and before onActivityResult forwards results to
        // it.
        viewModel.socialApi = SocialApi.get(applicationContext)

        // preLogin runs first. initVerify then reports whether one-tap sign-in is available, and
        // the one-tap layout is shown or hidden to match.
        PreLoginManager.apply {
            preLogin()
            initVerify { visible ->
                binding.socialJauthLayout.isVisible = visible
            }
        }

        // Last third-party login type from the app cache. "qq" or "wx" adds the last-used label on
        // a second line of that button. Any other value, or none, leaves both buttons as laid out.
        val thirdLoginType = getAppCache().string("third_login")
        when (thirdLoginType) {
            "qq" -> {
                binding.socialQqLogin.text =
                    getStringById(R.string.social_login_with_qq) + "\n" + getStringById(
                        R.string.last_signin_way
                    )
            }

            "wx" -> {
                binding.socialWechatLogin.text =
                    getStringById(R.string.social_login_with_wechat) + "\n" + getStringById(
                        R.string.last_signin_way
                    )
            }
        }
        setupPrivacyText()
    }

    private fun setupPrivacyText() {
        // Without LinkMovementMethod, clicks on the ClickableSpans below would not fire.
        binding.tvPrivacyAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPrivacyAgreement.text =
            SpanUtils().append("我已阅读并同意")
                .append(" 平台服务协议 ").setClickSpan(object : ClickableSpan() {
                    // Opens the in-app web page with the service agreement URL. The title is the
                    // app name plus the agreement label.
                    override fun onClick(widget: View) {
                        // 跳转到平台服务协议页面
                        ARouter.getInstance().build("/web/system_web")
                            .withString("title", getStringById(R.string.shadow_app_name) + "平台服务协议")
                            .withString("url", getStringById(R.string.app_protocol))
                            .navigation()
                    }

                    // Drops the default link underline and recolors the span, keeping the base
                    // paint otherwise.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = getColorById(R.color.color_df_label2)
                    }
                }).append("和").append(" 隐私政策 ").setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // 跳转到隐私政策页面
                        ARouter.getInstance().build("/web/system_web")
                            .withString("title", "用户隐私政策")
                            .withString("url", getStringById(R.string.app_privacy))
                            .navigation()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = getColorById(R.color.color_df_label2)
                    }
                }).create()

    }

    // 对话框
    private fun showAgreementDialog(confirmCallback: () -> Unit) {
        // Shared agreement prompt for the password, QQ and WeChat actions. On agree, the callback
        // runs; each caller ticks the checkbox and then repeats the action it blocked. Cancel only
        // closes the dialog.
        val dialog = DialogBasicStyle.create {
            setTitle(getStringById(R.string.str_dialog_title_notice))
            // Same two links as setupPrivacyText, with shorter lead-in text, so they can be opened
            // from inside the dialog.
            val spannableString =
                SpanUtils().append("需同意")
                    .append(" 服务协议 ").setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // 跳转到平台服务协议页面
                            ARouter.getInstance().build("/web/system_web")
                                .withString("title", getStringById(R.string.shadow_app_name) + "平台服务协议")
                                .withString("url", getStringById(R.string.app_protocol))
                                .navigation()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                            ds.color = getColorById(R.color.color_df_label2)
                        }
                    }).append("和").append(" 隐私政策 ").setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // 跳转到隐私政策页面
                            ARouter.getInstance().build("/web/system_web")
                                .withString("title", "用户隐私政策")
                                .withString("url", getStringById(R.string.app_privacy))
                                .navigation()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                            ds.color = getColorById(R.color.color_df_label2)
                        }
                    }).create()
            setContent(spannableString)
            setPositiveButton(getStringById(R.string.str_agree)) {
                confirmCallback.invoke()
            }
            setNegativeButton(getStringById(R.string.str_cancel))
        }
        dialog.show(supportFragmentManager)
    }

    /**
     * Enabled only when both fields have text. Both text watchers call this, so editing either
     * field re-checks it. For example, clearing the username disables the button even if a
     * password is typed.
     */
    private fun updateLoginButtonState() {
        // 判断是否所有输入框都有文本
        binding.btnLogin.isEnabled =
            binding.etUsername.text.isNotEmpty() && binding.etPassword.text.isNotEmpty()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens one-tap login with the same forwarding and finish as the title bar's right
            // button.
            R.id.social_jauth_login -> {
                ARouter.getInstance().build("/login/jauth_login")
                    .withInt("login_code", loginCode)
                    .withString("param_postCardPath", postCardPath)
                    .withBundle("param_postCardBundle", postCardBundle)
                    .greenChannel()
                    .navigation()
                finish()
            }

            // QQ
            R.id.social_qq_login -> {
                // While the box is unchecked, the keyboard is hidden and the agreement dialog
                // takes over the action. The return stops authorizeQQ from also running right
                // away.
                if (!binding.cbAgreement.isChecked) {
                    KeyboardUtils.hideSoftInput(this)
                    showAgreementDialog {
                        binding.cbAgreement.isChecked = true
                        viewModel.authorizeQQ(this, loginCode)
                    }
                    return
                }
                viewModel.authorizeQQ(this, loginCode)
            }
            // 微信
            R.id.social_wechat_login -> {
                // Same agreement gate as QQ, then WeChat authorization.
                if (!binding.cbAgreement.isChecked) {
                    KeyboardUtils.hideSoftInput(this)
                    showAgreementDialog {
                        binding.cbAgreement.isChecked = true
                        viewModel.authorizeWeChat(this, loginCode)
                    }
                    return
                }
                viewModel.authorizeWeChat(this, loginCode)
            }
            // 忘记密码
            R.id.tv_goto_forgetpwd -> {
                startActivity(Intent(this, ResetLoginPasswordActivity::class.java))
            }
            // 删除用户名
            R.id.rv_username_clear -> {
                // Clearing fires the username watcher, which hides this button and disables login.
                binding.etUsername.setText("")
            }
            // 切换密码可见性
            R.id.lookpwd_container -> {
                val pwdEditText = binding.etPassword
                // passwordVisible mirrors the current transformation, so each tap flips between
                // plain and masked text and swaps the icon. Changing the transformation method can
                // move the cursor, so it is put back at the end afterwards.
                if (!passwordVisible) {
                    // 当前是隐藏状态，切换到可见
                    pwdEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    // 更换图标表示显示状态
                    binding.ivLookPwd.setImageResource(R.drawable.res_ic_password_show)
                    passwordVisible = true
                } else {
                    // 当前是可见状态，切换到隐藏
                    pwdEditText.transformationMethod = PasswordTransformationMethod.getInstance()
                    // 更换图标表示隐藏状态
                    binding.ivLookPwd.setImageResource(R.drawable.res_ic_password_hide)
                    passwordVisible = false
                }


                // 切换后将光标移到末尾
                pwdEditText.setSelection(pwdEditText.text.toString().length)
            }
            // 登录
            R.id.btn_login -> {
                if (!binding.cbAgreement.isChecked) {
                    KeyboardUtils.hideSoftInput(this)
                    // Username and password are read when the user agrees, not when Login was
                    // tapped, so edits made meanwhile are used.
                    showAgreementDialog {
                        binding.cbAgreement.isChecked = true
                        viewModel.loginWithPassword(
                            this,
                            binding.etUsername.text.toString(),
                            binding.etPassword.text.toString(),
                            loginCode
                        )
                    }
                    return

                }
                // Checkbox already ticked, so the login goes ahead with the current field values.
                viewModel.loginWithPassword(
                    this,
                    binding.etUsername.text.toString(),
                    binding.etPassword.text.toString(),
                    loginCode
                )
            }
        }
    }

    /**
     * An empty postCardPath just closes the screen. Otherwise the route opens with postCardBundle
     * attached before this screen finishes.
     */
    private fun finishWithRedirect() {
        // 跳转界面
        if (postCardPath.isNotEmpty()) {
            ARouter.getInstance().build(postCardPath).with(postCardBundle).navigation()
            finish()
        } else {
            finish()
        }
    }

    /**
     * Every activity result, with its request code and data, is also forwarded to socialApi after
     * the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.socialApi.onActivityResult(requestCode, resultCode, data)
    }
}
