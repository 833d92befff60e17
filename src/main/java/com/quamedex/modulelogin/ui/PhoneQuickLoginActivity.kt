/*
 * Runs the phone login screen: SMS-code login, plus entry points to the one-click (JAUTH) route
 * and to QQ and WeChat authorization. The phone field reformats itself into a 3-4-4 layout with
 * spaces. Sending a code, QQ and WeChat each go through an agreement gate; an unchecked box opens
 * a dialog whose confirm checks it and continues the action. LoginVM results arrive through
 * LiveData observers registered in initEvent: a sent SMS flips the ViewFlipper and starts the
 * resend countdown, safe-check and bind-phone results open activities through activityLauncher,
 * and login success goes to navigateAfterLogin. showInputAuthCode, shared by the view switches and
 * onBackPressed, records which view is showing.
 */
package com.quamedex.modulelogin.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libbase.display.argBundle
import com.quamedex.libbase.display.argInt
import com.quamedex.libbase.display.argString
import com.quamedex.libbase.display.asJsonObjectOrNull
import com.quamedex.libbase.display.asStringOrNull
import com.quamedex.libbase.display.dp2px
import com.quamedex.libbase.display.getColorById
import com.quamedex.libbase.display.getStatusBarHeight
import com.quamedex.libbase.display.getStringById
import com.quamedex.libbase.display.parseJson
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.isPhoneNumber
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.widget.PasswordView
import com.quamedex.libcommon.widget.titilebar.OnTitleBarListener
import com.quamedex.modulelogin.R
import com.quamedex.modulelogin.databinding.ActivityLoginPhoneQuickBinding
import com.quamedex.modulelogin.preauth.PreLoginManager
import com.quamedex.modulelogin.vo.UserVO
import com.tsy.sdk.social.SocialApi
import cn.jiguang.verifysdk.api.JVerificationInterface
import kotlin.math.min

/**
 * 手机号快速登录页面
 *
 * 功能特性：
 * 1. 手机号输入与格式校验（自动格式化为 xxx xxxx xxxx）
 * 2. 短信验证码发送与输入（支持倒计时重发）
 * 3. JAUTH 一键登录
 * 4. QQ / 微信第三方快速登录
 * 5. 已阅读并同意协议校验（未勾选时弹出协议对话框引导）
 * 6. 验证码输入完成后自动提交登录
 */
@Route(path = "/login/phone_login")
class PhoneQuickLoginActivity : BaseAppCompatActivity<LoginVM, ActivityLoginPhoneQuickBinding>(),
    View.OnClickListener {

    /**
     * Set by the must-bind observer and passed to saveUserInfoAfterLoginSuccess when the launched
     * activity returns result code 17; it stays null if that observer never fired.
     */
    private var userVO: UserVO? = null
    /**
     * Holds the current error dialog so a new error message dismisses the previous dialog before
     * showing its own.
     */
    private var dialogFragment: DialogBasicStyle? = null
    /**
     * Same role as dialogFragment, but for the dialogs built from the toast-message LiveData.
     */
    private var passwordDialogFragment: DialogBasicStyle? = null

    /**
     * Route to open after login; an empty value makes navigateAfterLogin only finish. It is
     * forwarded unchanged to the password and JAUTH login routes.
     */
    private val postCardPath: String by argString("param_postCardPath")

    /**
     * Extras passed along with postCardPath, both to the final navigation and to the other login
     * routes.
     */
    private val postCardBundle: Bundle? by argBundle("param_postCardBundle")

    /**
     * Passed to every LoginVM login call and forwarded to the other login routes.
     */
    private val loginCode: Int by argInt("login_code")

    /** 记录当前是否处于验证码输入视图 */
    private var showInputAuthCode: Boolean = false

    /**
     * Scoped to this activity through ViewModelProvider, so the same instance is shared by the SMS
     * observer and onBackPressed.
     */
    private val countDownViewModel by lazy {
        ViewModelProvider(this)[CountDownViewModel::class.java]
    }

    /**
     * 安全校验、绑定手机号页面的返回结果
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 16) {
            // Result code 16 resumes QQ login through the view model's stored social
            // authorization.
            viewModel.doQQLoginWithSocialAuthorization()
        } else if (result.resultCode == 17) {
            // Result code 17 saves the user kept from the must-bind observer; the save runs in a
            // coroutine tied to this activity's lifecycle.
            lifecycleScope.safetyLaunch {
                viewModel.saveUserInfoAfterLoginSuccess(userVO)
            }
        }
    }

    override fun overrideStatusBar(
        isHideStatusBar: Boolean,
        isMLightMode: Boolean,
        statusBarColor: Int
    ) {
        // Ignores the two flags it receives and always passes true for both, keeping only the
        // caller's colour.
        super.overrideStatusBar(true, true, statusBarColor)
    }

    override fun initView() {
        // Pushes the title bar down by the status bar height so it does not sit under the status
        // bar.
        val titleBarLayoutParams = binding.titleBar.layoutParams as ConstraintLayout.LayoutParams
        titleBarLayoutParams.topMargin = getStatusBarHeight()
        binding.titleBar.layoutParams = titleBarLayoutParams

        // 初始化第三方登录 API
        viewModel.socialApi = SocialApi.get(applicationContext)

        // The same PreLoginManager is used for both initVerify calls below.
        val preLoginManager = PreLoginManager

        preLoginManager.initVerify {}
        // 手机号输入框特殊配置
        binding.etPhone.inputType = InputType.TYPE_CLASS_PHONE
        // 13 characters is 11 digits plus the two spaces that the text watcher inserts at
        // positions 3 and 8.
        binding.etPhone.filters = arrayOf(InputFilter.LengthFilter(13))
        binding.etPhone.imeOptions = EditorInfo.IME_ACTION_DONE

        //一键登录是否可用
        preLoginManager.initVerify { isValid: Boolean ->
            binding.socialJauthLayout.visibility =
                if (isValid) View.VISIBLE else View.GONE
        }

        // 标记上次登录方式
        when (appCache.string("third_login")) {
            "qq" -> binding.socialQqLogin.text =
                "${getStringById(R.string.social_login_with_qq)}\n${
                    getStringById(R.string.last_signin_way)
                }"

            "wx" -> binding.socialWechatLogin.text =
                "${getStringById(R.string.social_login_with_wechat)}\n${
                    getStringById(R.string.last_signin_way)
                }"
        }

        //隐私协议
        initPrivacyAgreementText()
    }

    /**
     * Registers every click handler and LiveData observer; it must run before any LoginVM result
     * arrives, or that result has no observer here.
     */
    override fun initEvent() {
        //协议单击选中、不选中事件
        binding.llCb.setOnClickListener {
            // The whole row toggles the checkbox, so a tap anywhere on it flips the agreement
            // state.
            binding.cbAgreement.isChecked = !binding.cbAgreement.isChecked
        }

        //第三方登录
        binding.socialJauthLogin.setOnClickListener(this)
        // The QQ, WeChat and JAUTH buttons all go to onClick, which tells them apart by view id.
        binding.socialQqLogin.setOnClickListener(this)
        binding.socialWechatLogin.setOnClickListener(this)

        //获取验证码
        binding.relDelete.setOnClickListener(this)
        binding.tvGetCode.setOnClickListener(this)
        binding.tvResendCode.setOnClickListener(this)

        //标题栏：返回、密码登录
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            // Back arrow hides the keyboard and closes the screen, even while the code view is
            // showing, unlike the system back key.
            override fun onLeftClick(v: View) {
                KeyboardUtils.hideSoftInput(this@PhoneQuickLoginActivity)
                finish()
            }

            override fun onTitleClick(v: View) {
            }

            override fun onRightClick(v: View) {
                //密码登录
                ARouter.getInstance().build("/login/password_login")
                    .withInt("login_code", loginCode)
                    .withString("param_postCardPath", postCardPath)
                    .withBundle("param_postCardBundle", postCardBundle)
                    .greenChannel()
                    .navigation()
                // Finishing here leaves the password login screen in place of this one, carrying
                // the same login_code, route and extras.
                finish()
            }
        })

        // Keeps the phone field in 3-4-4 form and keeps the delete button and get-code button in
        // step with its contents.
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun afterTextChanged(editable: Editable?) {
                //手机号
                binding.relDelete.visibility =
                    if (editable.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Enabled only at exactly 13 characters, which the formatter reaches only with 11
                // digits and both spaces in place.
                binding.tvGetCode.setEnabled(!editable.isNullOrEmpty() && editable.length == 13)
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty field needs no formatting; afterTextChanged still hides the delete
                // button and disables get-code.
                if (sequence.isNullOrEmpty()) return

                val stringBuilder = StringBuilder()
                for (i in sequence.indices) {
                    // Spaces are kept only at positions 3 and 8; spaces anywhere else, for example
                    // from pasted text, are dropped.
                    if (i == 3 || i == 8 || sequence[i] != ' ') {
                        stringBuilder.append(sequence[i])
                        // When the builder reaches length 4 or 9 ending in a non-space, a space
                        // goes in before that character. Example: typing "1381" becomes "138 1".
                        if (((stringBuilder.length == 4) || (stringBuilder.length == 9)) &&
                            (stringBuilder[stringBuilder.length - 1] != ' ')
                        ) {
                            stringBuilder.insert(stringBuilder.length - 1, ' ')
                        }
                    }
                }

                // setText fires this watcher again, but on that pass the text is already
                // formatted, so the strings match and the recursion stops.
                if (stringBuilder.toString() != sequence.toString()) {
                    // Starts the cursor just after the edited character and then adjusts it around
                    // an inserted or removed space.
                    var index = start + 1
                    if (start < stringBuilder.length) {
                        if (stringBuilder[start] == ' ') {
                            // Typing "1381" (start 3, before 0) puts a space at index 3, so the
                            // cursor moves from 4 to 5. Deleting the "8" of "138 1234" gives "131
                            // 234"; with start 2 and before 1 the cursor moves from 3 back to 2.
                            if (before == 0) index++ else index--
                        } else if (before == 1) index--
                    } else return

                    binding.etPhone.setText(stringBuilder.toString())
                    // Clamped so the selection never goes past the reformatted text.
                    binding.etPhone.setSelection(min(index, stringBuilder.length))
                }
            }

        })

        // Once all code digits are entered, login starts with no extra button press.
        binding.etSMSCode.setInputCallBack(object : PasswordView.InputCallBack {
            override fun onInputComplete(smsCode: String) {
                KeyboardUtils.hideSoftInput(this@PhoneQuickLoginActivity)
                // Sends the field text as shown, including its formatting spaces, together with
                // the typed code.
                viewModel.doPhoneLogin(binding.etPhone.text.toString(), smsCode, loginCode)
            }
        })

        /**
         * 登录异常
         */
        viewModel.getErrorMessageLiveData().observe(this) { message ->
            try {
                // Skipped while the activity is finishing; otherwise any earlier error dialog is
                // replaced by a new one.
                if (!isFinishing) {
                    dialogFragment?.dismissAllowingStateLoss()
                    dialogFragment = DialogBasicStyle.create {
                        setTitle("提示")
                        setContent(message.orEmpty())
                        // Opens the detail page and closes login.
                        setPositiveButton("查看详情") {
                            ARouter.getInstance().build("/user/force_play_detail").navigation()
                            finish()
                        }

                        setNegativeButton("取消") {
                            // Cancel continues exactly like a successful login.
                            navigateAfterLogin()
                        }

                        // Not cancelable, so the user must pick one of the two buttons.
                        setCancelable(false)
                    }
                    dialogFragment?.show(supportFragmentManager)
                }
            } catch (_: Exception) {
            }
        }

        /**
         * 登录提示
         */
        viewModel.getToastMessageLiveData().observe(this) { message ->
            try {
                // Replaces any previous dialog of this kind; its single button moves to password
                // login.
                if (!isFinishing) {
                    passwordDialogFragment?.dismissAllowingStateLoss()
                    passwordDialogFragment = DialogBasicStyle.create {
                        setContent(message.orEmpty())
                        setPositiveButton("确定") {
                            ARouter.getInstance().build("/login/password_login")
                                .withInt("login_code", loginCode)
                                .withString("param_postCardPath", postCardPath)
                                .withBundle("param_postCardBundle", postCardBundle)
                                .greenChannel()
                                .navigation()
                            // Also closes the one-click login authorization page, if it is open,
                            // before this screen finishes.
                            JVerificationInterface.dismissLoginAuthActivity()
                            finish()
                        }

                        setCancelable(false)
                    }

                    passwordDialogFragment?.show(supportFragmentManager)
                }
            } catch (_: Exception) {
            }
        }

        /**
         * 验证码发送结果,发起倒计时
         */
        viewModel.getSmsSentLiveData().observe(this) { _ ->
            if (showInputAuthCode.not()) {
                // Flipped only once; a resend while the code view is showing only restarts the
                // countdown below.
                showSmsCodeView()
                hideLogoAnimation()
            }

            // Each tick writes the received seconds into the resend label and keeps it disabled;
            // finish re-enables it and hides the tip.
            countDownViewModel.startCountDown(
                60,
                0,
                object : CountDownListener {
                    override fun finish() {
                        binding.tvResendCode.setText(R.string.resend_sms)
                        binding.tvResendCode.isEnabled = true
                        // INVISIBLE keeps the tip's layout space, so the views around it do not
                        // shift.
                        binding.tvReceiveSMSCodeTip.visibility = View.INVISIBLE
                    }

                    override fun tick(seconds: Long) {
                        binding.tvResendCode.text = getString(
                            R.string.resend_sms_seconds_countdown, "$seconds"
                        )
                        binding.tvResendCode.isEnabled = false
                        // Sets visibility only when it differs, so each tick does not re-assign
                        // it.
                        if (binding.tvReceiveSMSCodeTip.visibility != View.VISIBLE) {
                            binding.tvReceiveSMSCodeTip.visibility = View.VISIBLE
                        }
                    }
                })

        }

        // The payload is parsed as JSON, and phone is required; qlsuid may be null and is
        // forwarded as it is.
        viewModel.getSafeCheckLiveData().observe(this) { data ->
            val json = asJsonObjectOrNull(parseJson(data))

            val toPhone = asStringOrNull(json?.get("phone"))
            val qlsuid = asStringOrNull(json?.get("qlsuid"))

            if (toPhone.isNullOrEmpty()) {
                showToast("号码为空")
                return@observe
            }

            // The result comes back through activityLauncher, where code 16 or 17 continues the
            // login.
            activityLauncher.launch(
                Intent(
                    this@PhoneQuickLoginActivity,
                    SafeCheckLoginActivity::class.java
                ).putExtra("phoneNum", toPhone)
                    .putExtra("qlsuid", qlsuid)
            )
        }

        /**
         * 需要绑定手机号
         */
        viewModel.getMustBindPhoneLiveData().observe(this) { user ->
            userVO = user
            // isMustBind is true only when must_bind_phone equals 1; a null user gives false and a
            // null temp token.
            activityLauncher.launch(
                Intent(this, AuthBindPhoneActivity::class.java)
                    .putExtra("isMustBind", user?.must_bind_phone == 1)
                    .putExtra("temp_token", user?.token)
            )
        }

        /**
         * 注册登录成功或登录成功
         */
        viewModel.getUserLoginResultLiveData().observe(this) {
            // Fires for both registration-login and normal login success.
            navigateAfterLogin()
        }
    }

    override fun onBackPressed() {
        // In the code view, back returns to phone entry, restores the social area, stops the
        // countdown and keeps the screen open.
        if (showInputAuthCode) {
            showPhoneInputView()
            showLogoAnimation()

            // Cancelling keeps the countdown from running on after the code view is left.
            countDownViewModel.cancel()
            return
        }

        // From the phone entry view, back hides the keyboard and closes the screen without calling
        // super.
        KeyboardUtils.hideSoftInput(this)
        finish()
    }

    override fun getViewBinding(): ActivityLoginPhoneQuickBinding =
        ActivityLoginPhoneQuickBinding.inflate(layoutInflater)

    /**
     * A null view gives a null id, which matches no branch, so the click does nothing.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        // One-click login lives on its own route, which receives the same arguments; this screen
        // closes.
        if (id == R.id.social_jauth_login) {
            ARouter.getInstance().build("/login/jauth_login")
                .withInt("login_code", loginCode)
                .withString("param_postCardPath", postCardPath)
                .withBundle("param_postCardBundle", postCardBundle)
                .greenChannel()
                .navigation()
            finish()
        } else if (id == R.id.social_qq_login) {
            // Without the agreement box checked, QQ authorization waits for the dialog's confirm,
            // which also checks the box.
            if (binding.cbAgreement.isChecked.not()) {
                KeyboardUtils.hideSoftInput(this)
                showAgreementDialog {
                    binding.cbAgreement.isChecked = true
                    viewModel.authorizeQQ(this,loginCode)
                }
                return
            }
            // Reached only when the agreement box is already checked.
            viewModel.authorizeQQ(this,loginCode)
        } else if (id == R.id.social_wechat_login) {
            // Same agreement gate as QQ, applied to WeChat authorization.
            if (binding.cbAgreement.isChecked.not()) {
                KeyboardUtils.hideSoftInput(this)
                showAgreementDialog {
                    binding.cbAgreement.isChecked = true
                    viewModel.authorizeWeChat(this,loginCode)
                }
                return
            }
            viewModel.authorizeWeChat(this,loginCode)
        } else if (id == R.id.tv_get_code) {
            // trim removes only outer whitespace, so the inner formatting spaces are still in
            // phoneNumber when isPhoneNumber checks it.
            val phoneNumber = binding.etPhone.text.toString().trim()
            if (phoneNumber.isEmpty()) {
                showToast("请填写手机号")
                return
            }

            if (phoneNumber.isPhoneNumber().not()) {
                showToast("请输入正确的手机号")
                return
            }

            // The agreement check runs only after the number has passed both format checks.
            if (binding.cbAgreement.isChecked.not()) {
                KeyboardUtils.hideSoftInput(this)
                showAgreementDialog {
                    binding.cbAgreement.isChecked = true
                    viewModel.sendSmsCode(phoneNumber)
                }
                return
            }
            viewModel.sendSmsCode(phoneNumber)
        } else if (id == R.id.tv_resend_code) {
            // Resend uses the field as it stands, without the empty, format or agreement checks
            // that get-code applies.
            viewModel.sendSmsCode(binding.etPhone.text.toString().trim())
        } else if (id == R.id.rel_delete) {
            // Clearing the field fires the watcher, which hides this button and disables get-code.
            binding.etPhone.setText("")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to socialApi so it can handle results of activities it started
        // during QQ or WeChat authorization.
        viewModel.socialApi.onActivityResult(requestCode, resultCode, data)
    }

    //region******************************** 登录成功后 最终跳转逻辑 ********************************

    /**
     * 最终跳转
     */
    private fun navigateAfterLogin() {
        // An empty path means no follow-up route; the screen closes on both branches.
        if (postCardPath.isNotEmpty()) {
            ARouter.getInstance().build(postCardPath)
                .with(postCardBundle)
                .navigation()
            finish()
        } else {
            finish()
        }
    }

    //endregion******************************** 登录成功后 END ********************************

    //region******************************** 视图切换与对话框 ********************************

    /**
     * 显示验证码输入视图
     */
    private fun showSmsCodeView() {
        // Hides the title bar's right view so password login can't be reached from the code view;
        // showPhoneInputView shows it again.
        showInputAuthCode = true
        binding.titleBar.getRightView()?.visibility = View.GONE
        binding.tvReceiveSMSCodeTip.visibility = View.VISIBLE
        // The number is shown as typed, with its formatting spaces, in bold under the "code sent"
        // line.
        val maskedPhone = binding.etPhone.text.toString().trim()
        binding.tvSendSMSTips.text = SpanUtils()
            .append("验证码已发送到\n")
            .append(maskedPhone)
            .setBold()
            .setFontSize(21, true)
            .create()

        // 滑动切换到验证码输入视图
        binding.authViewFlipper.setInAnimation(this, R.anim.auth_anim_push_in_from_right)
        binding.authViewFlipper.setOutAnimation(this, R.anim.auth_anim_push_out_to_left)
        // showNext moves forward from the phone view; showPhoneInputView later reverses it with
        // showPrevious.
        binding.authViewFlipper.showNext()
    }

    /**
     * 显示手机号输入视图（返回功能键操作）
     */
    private fun showPhoneInputView() {
        // Clears the flag so the next back press closes the screen and the next SMS result
        // switches views again.
        showInputAuthCode = false
        binding.titleBar.getRightView()?.visibility = View.VISIBLE

        // 反向滑动切换视图
        binding.authViewFlipper.setInAnimation(this, R.anim.auth_anim_push_in_from_left)
        binding.authViewFlipper.setOutAnimation(this, R.anim.auth_anim_push_out_to_right)
        // The animations run left-to-right, the reverse of showSmsCodeView.
        binding.authViewFlipper.showPrevious()
    }

    /**
     * 恢复区域显示动画
     */
    private fun showLogoAnimation() {
        // Restores the position and opacity that hideLogoAnimation changed.
        binding.socialContentLayout.animate()
            .translationY(0F)
            .alpha(1F)
            .start()
    }

    /**
     * 切换到验证码输入视图时，区域下移并淡出
     */
    private fun hideLogoAnimation() {
        // Slides the social login area down by 70dp while fading it out, to make room for the code
        // view.
        binding.socialContentLayout.animate()
            .translationY(dp2px(70F).toFloat())
            .alpha(0F)
            .start()
    }

    /**
     * 显示隐私协议对话框
     */
    private fun showAgreementDialog(confirmCallback: () -> Unit) {
        // The same kind of links as the footer text, with a title and agree/cancel buttons; only
        // agree runs confirmCallback.
        val agreementDialog = DialogBasicStyle.create {
            setTitle(getStringById(R.string.str_dialog_title_notice))
            setContent(SpanUtils()
                .append("需同意")
                .append(" 服务协议 ").setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        ARouter.getInstance().build("/web/system_web")
                            .withString("title", getStringById(R.string.shadow_app_name) + "平台服务协议")
                            .withString("url", getStringById(R.string.app_protocol))
                            .navigation()
                    }

                    // Removes the underline and applies the label colour so each link stands out
                    // only by colour.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = getColorById(R.color.color_df_label2)
                    }
                })
                .append("和")
                .append(" 隐私政策 ").setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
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
                })
                .create())
            setPositiveButton(getStringById(R.string.str_agree)) {
                // The callback checks the agreement box and then runs the action that was waiting
                // for it.
                confirmCallback.invoke()
            }

            setNegativeButton(getStringById(R.string.str_cancel))
        }

        agreementDialog.show(supportFragmentManager)
    }

    /**
     * 底部隐私协议文字
     */
    private fun initPrivacyAgreementText() {
        // LinkMovementMethod is what lets the ClickableSpans below receive taps; without it the
        // links would not respond.
        binding.tvPrivacyAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPrivacyAgreement.text = SpanUtils()
            .append("我已阅读并同意")
            .append(" 平台服务协议 ").setClickSpan(object : ClickableSpan() {
                // Opens the service agreement in the web route, titled with the app name.
                override fun onClick(widget: View) {
                    ARouter.getInstance().build("/web/system_web")
                        .withString("title", getStringById(R.string.shadow_app_name) + "平台服务协议")
                        .withString("url", getStringById(R.string.app_protocol))
                        .navigation()
                }

                // Same link styling as in the agreement dialog.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = getColorById(R.color.color_df_label2)
                }
            })
            .append("和")
            .append(" 隐私政策 ").setClickSpan(object : ClickableSpan() {
                // Opens the privacy policy page in the same web route.
                override fun onClick(widget: View) {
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
            })
            .create()
    }

    //endregion******************************** 视图切换与对话框 END ********************************
}
