/*
 * Runs one-tap phone-number login through the JVerification SDK's auth page and adds WeChat, QQ
 * and password-login entry points to it. buildAuthUiConfig creates the extra views and the SDK
 * config, startLoginAuth opens the page, and SDK callbacks either hand the token to the view model
 * or close this activity. View model LiveData then drives the next step: an error dialog, a
 * bind-phone screen, or returnToCaller on success. The SDK's privacy events set privacyChecked,
 * which gates the third-party buttons. pendingUser carries a user from the must-bind event to the
 * bind-phone result.
 */
package com.quamedex.modulelogin.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.VerifyListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.display.argBundle
import com.quamedex.libbase.display.argInt
import com.quamedex.libbase.display.argString
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.modulelogin.R
import com.quamedex.modulelogin.databinding.ActivityLoginPhoneQuickBinding
import com.quamedex.modulelogin.vo.UserVO
import com.orhanobut.logger.Logger
import com.tsy.sdk.social.SocialApi

/**
 * Routed activity with no content view of its own to interact with; the visible login UI is the
 * SDK auth page configured below, and this activity hosts its callbacks and observers.
 */
@Route(path = "/login/jauth_login")
class JAuthLoginActivity :
    BaseAppCompatActivity<LoginVM, ActivityLoginPhoneQuickBinding>() {
    /**
     * Destination to open after a successful login. returnToCaller treats an empty value as no
     * destination and returns RESULT_OK to the caller instead.
     */
    internal val postCardPath: String by argString("param_postCardPath")
    /**
     * Extras passed along with postCardPath when navigating to it, and forwarded unchanged to the
     * QQ and password-login screens.
     */
    internal val postCardBundle: Bundle? by argBundle("param_postCardBundle")
    /**
     * Passed through unchanged to the view model's login calls and to every login screen opened
     * from here.
     */
    internal val loginCode: Int by argInt("login_code")
    /**
     * Starts false, matching setPrivacyState(false). Only auth page events 6 and 7 change it, and
     * both third-party buttons refuse to log in while it is false.
     */
    private var privacyChecked = false
    /**
     * Passed as the second argument to loginAuth. Nothing in this class reassigns it.
     */
    private var isAsyncLogin = false


    /**
     * Each dialog is kept so that a newer message dismisses the one already shown before replacing
     * it.
     */
    private var forcePlayDialog: DialogBasicStyle? = null
    private var errorDialog: DialogBasicStyle? = null
    /**
     * Set when the view model reports that the user must bind a phone, and read back when the
     * bind-phone screen returns result code 17.
     */
    private var pendingUser: UserVO? = null

    /**
     * Shared by the QQ button and the bind-phone screen. Result 17 saves whatever pendingUser
     * holds at that moment, 18 closes this activity, and any other code is ignored.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 17) {
                //如果绑定手机渠道登录 则代码走到这里
                lifecycleScope.safetyLaunch {
                    viewModel.saveUserInfoAfterLoginSuccess(pendingUser)
                }
            } else if (result.resultCode == 18) {
                //如果绑定手机页 点返回按钮则直接finish登录页面
                finish()
            }
        }

    /**
     * 返回指定界面
     */
    private fun returnToCaller() {
        // In both branches this activity is finished and the SDK auth page is dismissed
        // separately, so neither stays on screen.
        if (postCardPath.isNotEmpty()) {
            ARouter.getInstance()
                .build(postCardPath)
                .with(postCardBundle)
                .navigation()
            finish()
            JVerificationInterface.dismissLoginAuthActivity()
        } else {
            setResult(RESULT_OK)
            finish()
            JVerificationInterface.dismissLoginAuthActivity()
        }
    }

    /**
     * Builds every custom view in code because they are handed to the SDK and shown inside its
     * auth page, not in this activity's layout.
     */
    private fun buildAuthUiConfig(): JVerifyUIConfig {
        val uiConfigBuilder = JVerifyUIConfig.Builder()
        //其它第3方登录
        val otherWayLabel = TextView(this)
        otherWayLabel.text = DisplayUtils.getStringById(this, R.string.login_with_another_way)
        otherWayLabel.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            DisplayUtils.getDimenPx(this, R.dimen.sp13)
        )
        otherWayLabel.setBackgroundColor(DisplayUtils.getColorById(this, R.color.color_df_white))
        otherWayLabel.setTextColor(
            DisplayUtils.getColorById(
                this,
                R.color.color_df_gray_level1
            )
        )
        // Centred horizontally so the label sits over the middle of the divider line added below.
        val otherWayLabelParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        otherWayLabelParams.gravity = Gravity.CENTER_HORIZONTAL
        otherWayLabel.layoutParams = otherWayLabelParams
        val otherloginlayoutfl = FrameLayout(this)
        otherloginlayoutfl.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The divider is 240dp wide and 1dp high and centred both ways. The label is added after
        // it, so it draws on top, and its white background hides the middle of the line behind the
        // text.
        val dividerLine = View(this)
        dividerLine.setBackgroundColor(
            DisplayUtils.getColorById(
                this,
                R.color.color_df_gray_level4
            )
        )
        val dividerParams = FrameLayout.LayoutParams(
            DisplayUtils.getDimenPx(this, R.dimen.dp240).toInt(),
            DisplayUtils.getDimenPx(this, R.dimen.dp1).toInt()
        )
        dividerParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        dividerLine.layoutParams = dividerParams
        otherloginlayoutfl.addView(dividerLine)
        otherloginlayoutfl.addView(otherWayLabel)


        //自定义布局
        @SuppressLint("AppCompatCustomView") val weChatLoginView =
            TextView(this)
        // Reads the stored last third-party login: "wx" adds a second "上次登录" line to the WeChat
        // button and "qq" adds it to the QQ button. Any other value, including none, shows both
        // plain labels.
        val lastThirdLogin = appCache.string("third_login")
        if (lastThirdLogin == "wx") {
            weChatLoginView.text = "微信登录\n上次登录"
        } else {
            weChatLoginView.text = "微信登录"
        }
        weChatLoginView.gravity = Gravity.CENTER
        weChatLoginView.setTextColor(
            DisplayUtils.getColorById(
                this,
                R.color.color_df_gray_level1
            )
        )
        weChatLoginView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.getDimenPx(this, R.dimen.sp12))
        // A 1.3 multiplier spreads out the two-line label used when the button is marked as the
        // last-used login.
        weChatLoginView.setLineSpacing(0f, 1.3f);
        weChatLoginView.compoundDrawablePadding = 5
        weChatLoginView.setCompoundDrawables(
            null,
            DisplayUtils.getDrawableById(this, R.drawable.auth_ic_social_wechat),
            null,
            null
        )
        val weChatLoginParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        weChatLoginParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
        // The WeChat button is inset 85dp from the left and the QQ button 85dp from the right, so
        // the pair sits symmetrically in the row.
        weChatLoginParams.leftMargin = DisplayUtils.dp2px(this, 85f)
        weChatLoginView.layoutParams = weChatLoginParams
        // The check happens on each tap, so the button responds to the current checkbox state
        // reported by the SDK's events.
        weChatLoginView.setOnClickListener {
            if (privacyChecked) {
                //微信登录
                viewModel.authorizeWeChat(this, loginCode)
            } else {
                showToast("请同意勾选" + DisplayUtils.getStringById(this, R.string.shadow_app_name) + "协议")
            }
        }
        val qqLoginView =
            TextView(this)
        if (lastThirdLogin == "qq") {
            qqLoginView.text = "QQ登录\n上次登录"
        } else {
            qqLoginView.text = "QQ登录"
        }

        qqLoginView.gravity = Gravity.CENTER
        qqLoginView.setTextColor(
            DisplayUtils.getColorById(
                this,
                R.color.color_df_gray_level1
            )
        )
        qqLoginView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.getDimenPx(this, R.dimen.sp12))
        qqLoginView.setLineSpacing(0f, 1.3f);
        qqLoginView.compoundDrawablePadding = 5
        qqLoginView.setCompoundDrawables(
            null,
            DisplayUtils.getDrawableById(this, R.drawable.auth_ic_social_qq),
            null,
            null
        )
        val qqLoginParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        qqLoginParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        qqLoginParams.rightMargin = DisplayUtils.dp2px(this, 85f)
        qqLoginView.layoutParams = qqLoginParams
        // QQ login opens a separate activity through activityLauncher with the same login code and
        // destination extras, so its result arrives in the launcher callback above.
        qqLoginView.setOnClickListener {
            if (privacyChecked) {
                //qq登录
                activityLauncher.launch(
                    Intent(this, QQAuthOnePixelActivity::class.java)
                        .putExtra("login_code", loginCode)
                        .putExtra("param_postCardPath", postCardPath)
                        .putExtra("param_postCardBundle", postCardBundle)
                )
            } else {
                showToast("请同意勾选" + DisplayUtils.getStringById(this, R.string.shadow_app_name) + "协议")
            }
        }
        // The row holding both third-party buttons sits 20dp below the "other way" divider.
        val relativeBottomLayout = RelativeLayout(this)
        val otherloginlayoutfllp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        otherloginlayoutfllp.topMargin = DisplayUtils.dp2px(this, 20f)
        relativeBottomLayout.layoutParams = otherloginlayoutfllp
        relativeBottomLayout.addView(weChatLoginView)
        relativeBottomLayout.addView(qqLoginView)
        // A vertical stack of the divider frame and the button row, pinned 105dp above the bottom
        // of the auth page.
        val bottomLayout = LinearLayout(this)
        bottomLayout.orientation = LinearLayout.VERTICAL
        val bottomLayoutp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        bottomLayoutp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        bottomLayoutp.bottomMargin = DisplayUtils.dp2px(this, 105f)
        bottomLayout.layoutParams = bottomLayoutp
        bottomLayout.addView(otherloginlayoutfl)
        bottomLayout.addView(relativeBottomLayout)
        // Placed 12dp from the top-right corner. It is added through addNavControlView below, so
        // its click handler is the lambda given there.
        val passwordLoginView = TextView(this)
        passwordLoginView.text = "账号密码登录"
        passwordLoginView.setTextColor(DisplayUtils.getColorById(this, R.color.color_df_text))
        passwordLoginView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.getDimenPx(this, R.dimen.sp14))
        passwordLoginView.setBackgroundColor(
            DisplayUtils.getColorById(this, R.color.color_df_transparent)
        )
        val passwordLoginParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        passwordLoginParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        passwordLoginParams.rightMargin = DisplayUtils.dp2px(this, 12f)
        passwordLoginParams.topMargin = DisplayUtils.dp2px(this, 12f)
        passwordLoginView.layoutParams = passwordLoginParams

        // Bold title pinned to the top-left using dimension resources rather than dp2px.
        val titleView = TextView(this)
        titleView.text = "登录"
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.setTextColor(DisplayUtils.getColorById(this, R.color.color_df_text))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.getDimenPx(this, R.dimen.sp30))
        val titleParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
        titleParams.leftMargin = DisplayUtils.getDimenOffset(this, R.dimen.dp41)
        titleParams.topMargin = DisplayUtils.getDimenOffset(this, R.dimen.dp20)
        titleView.layoutParams = titleParams
        // Back arrow placed 10dp/12dp from the top-left, used as the return button of the SDK's
        // privacy page.
        val iv = ImageView(this)
        iv.setImageResource(R.drawable.ic_arrow_back_black)
        val rl_title_bar_lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        rl_title_bar_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
        rl_title_bar_lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        rl_title_bar_lp.leftMargin = DisplayUtils.dp2px(this, 10f)
        rl_title_bar_lp.topMargin = DisplayUtils.dp2px(this, 12f)
        iv.layoutParams = rl_title_bar_lp

        // Image settings here take drawable names as strings, not resource ids.
        uiConfigBuilder.setAuthBGImgPath("auth_jauth_main_bg")
        uiConfigBuilder.setStatusBarTransparent(true)
        uiConfigBuilder.setNavTransparent(true)
        uiConfigBuilder.setNavColor(DisplayUtils.getColorById(this, R.color.color_df_transparent))
        uiConfigBuilder.setNavText("")
        uiConfigBuilder.setNavReturnImgPath("ic_arrow_back_black") //返回按钮图片
        uiConfigBuilder.setNavReturnBtnWidth(25) //返回按钮区域宽度
        uiConfigBuilder.setNavReturnBtnHeight(25) //返回按钮区域高度
        uiConfigBuilder.setLogoHidden(true) //app Logo隐藏
        uiConfigBuilder.setNumberColor(DisplayUtils.getColorById(this, R.color.color_df_text)) //号码栏字体颜色
        uiConfigBuilder.setNumberSize(29) //号码栏字体大小
        uiConfigBuilder.setNumberTextBold(true) //号码栏字体是否加粗
        uiConfigBuilder.setNumFieldOffsetY(180) // 号码栏相对于屏幕顶部的y偏移
        uiConfigBuilder.setSloganOffsetY(220) //设置slogan 相对于标题栏下边缘y偏移
        uiConfigBuilder.setSloganTextSize(11) //设置slogan字体大小
        uiConfigBuilder.setSloganTextColor(
            DisplayUtils.getColorById(
                this,
                R.color.color_df_gray_level1
            )
        ) //设置slogan字体颜色
        uiConfigBuilder.setLogBtnText("一键登录") //设置登录按钮文字
        uiConfigBuilder.setLogBtnTextSize(14) //设置登录按钮文字大小
        uiConfigBuilder.setLogBtnTextColor(DisplayUtils.getColorById(this, R.color.color_df_text)) //设置登录按钮文字颜色
        uiConfigBuilder.setLogBtnOffsetY(260) //登录按钮相对于屏幕顶部的Y偏移
        uiConfigBuilder.setLogBtnImgPath("auth_bg_jauth_login_btn")
        uiConfigBuilder.setLogBtnHeight(48)
        uiConfigBuilder.setLogBtnWidth(252)
        // Joins the fixed opening text and two links with "和". The links show the platform
        // agreement and privacy policy titles and point at the app_protocol and app_privacy string
        // resources.
        uiConfigBuilder.setPrivacyText("我已阅读并同意", "和", "和", "")
        uiConfigBuilder.setAppPrivacyOne(" 平台服务协议 ", DisplayUtils.getStringById(this, R.string.app_protocol))
        uiConfigBuilder.setAppPrivacyTwo(" 隐私政策", DisplayUtils.getStringById(this, R.string.app_privacy))
        uiConfigBuilder.setPrivacyTopOffsetY(319) // 隐私条款相对于屏幕顶部的偏移
        uiConfigBuilder.setPrivacyCheckboxSize(11) // 勾选框大小
        uiConfigBuilder.setPrivacyTextSize(11) // 隐私条款文字大小
        uiConfigBuilder.setAppPrivacyColor(
            DisplayUtils.getColorById(this, R.color.color_df_gray_level1),
            DisplayUtils.getColorById(this, R.color.color_df_label2)
        )
        uiConfigBuilder.setLogoOffsetY(46) //设置icon距手机屏幕顶部的距离
        // Unchecked by default, which keeps the SDK checkbox in step with privacyChecked's initial
        // false.
        uiConfigBuilder.setPrivacyState(false) // 设置隐私条款默认是否勾选
        uiConfigBuilder.setNavTransparent(false) // 导航栏是否透明
        uiConfigBuilder.setUncheckedImgPath("icon_checkbox_normal")
        uiConfigBuilder.setCheckedImgPath("icon_checkbox_selected")
        uiConfigBuilder.setPrivacyCheckboxHidden(false) // 是否隐藏勾选框
        uiConfigBuilder.setPrivacyTextCenterGravity(false) // 是否居中对齐
        // The Long literal 0xFFFFFFFF must be converted to Int. It becomes -1, which as ARGB is
        // opaque white.
        uiConfigBuilder.setPrivacyNavColor(0xFFFFFFFF.toInt())

        uiConfigBuilder.setPrivacyNavTitleTextColor(DisplayUtils.getColorById(this, R.color.color_df_text)) // 标题栏文字颜色
        uiConfigBuilder.setPrivacyNavTitleTextSize(18) // 标题栏文字大小
        uiConfigBuilder.setPrivacyNavTitleTextBold(true) // 标题栏文字是否加粗
        uiConfigBuilder.setPrivacyNavReturnBtn(iv) // 隐私页返回按钮
        uiConfigBuilder.setPrivacyStatusBarHidden(true) // 隐藏状态栏

        //addCustomView
        uiConfigBuilder.addCustomView(bottomLayout, false, null)
        uiConfigBuilder.addCustomView(titleView, false, null)
        // Opens password login through ARouter's green channel, which skips interceptors. It
        // passes the same login code and destination extras, then closes both this activity and
        // the SDK page.
        uiConfigBuilder.addNavControlView(passwordLoginView) { context, view ->
            ARouter.getInstance().build("/login/password_login")
                .withInt("login_code", loginCode)
                .withString("param_postCardPath", postCardPath)
                .withBundle("param_postCardBundle", postCardBundle)
                .greenChannel()
                .navigation()
            finish()
            JVerificationInterface.dismissLoginAuthActivity()
        }
        return uiConfigBuilder.build()
    }

    /**
     * The custom UI has to be set before loginAuth opens the page, so the config is rebuilt on
     * each call.
     */
    private fun startLoginAuth() {
        JVerificationInterface.setCustomUIWithConfig(buildAuthUiConfig())
        JVerificationInterface.loginAuth(
            this, isAsyncLogin, VerifyListener { code, message, operator ->
                Logger.d("code=[$code], message=$message, operator=$operator")
                // Only code 6000 with a non-empty message is forwarded. Any other callback code
                // closes this activity.
                if (code == 6000) {
                    // Code 6000 with an empty message neither forwards nor finishes, so the page
                    // stays open.
                    if (!TextUtils.isEmpty(message)) {
                        viewModel.doJAuthLogin(message, loginCode)
                        // Cleared only after the token has been handed to the view model.
                        JVerificationInterface.clearPreLoginCache()
                    }
                } else {
                    finish()
                }
            }, object : AuthPageEventListener() {
                // Privacy events arrive here. Event 6 marks the checkbox as checked and 7 as
                // unchecked. Every other event is only logged.
                override fun onEvent(cmd: Int, msg: String?) {
                    Logger.d("cmd=[$cmd], msg=$msg")
                    // 隐私条款勾选状态变化
                    if (cmd == 6) {
                        privacyChecked = true
                    } else if (cmd == 7) {
                        privacyChecked = false
                    }
                }
            }
        )
    }

    /**
     * Observers are tied to this activity's lifecycle. Each one turns a view model outcome into a
     * dialog, a new screen or a return to the caller.
     */
    override fun initEvent() {
        viewModel.getToastMessageLiveData().observe(this) { message ->
            try {
                // No dialog is shown while the activity is finishing. Any exception thrown while
                // building or showing it is dropped, and no dialog appears.
                if (!isFinishing) {
                    errorDialog?.dismissAllowingStateLoss()
                    errorDialog = DialogBasicStyle.create {
                        setContent(message.orEmpty())
                        setPositiveButton("确定") {
                            // Confirming the toast-style message always leads to password login
                            // with the same extras, and this activity closes.
                            ARouter.getInstance().build("/login/password_login")
                                .withInt("login_code", loginCode)
                                .withString("param_postCardPath", postCardPath)
                                .withBundle("param_postCardBundle", postCardBundle)
                                .greenChannel()
                                .navigation()
                            finish()
                        }
                        this.setCancelable(false)
                    }
                    errorDialog?.show(supportFragmentManager)
                }
            } catch (e: Exception) {
            }
        }

        // Shows a non-cancelable two-button prompt. The positive button opens the force-play
        // detail page and finishes. Cancel goes through returnToCaller, as a successful login
        // would.
        viewModel.getErrorMessageLiveData().observe(this) { message ->
            try {
                if (!isFinishing) {
                    forcePlayDialog?.dismissAllowingStateLoss()
                    forcePlayDialog = DialogBasicStyle.create {
                        setTitle("提示")
                        this.setContent(message.orEmpty())
                        setPositiveButton("查看详情") {
                            ARouter.getInstance().build("/user/force_play_detail").navigation()
                            finish()
                        }

                        setNegativeButton("取消") {
                            returnToCaller()
                        }
                        this.setCancelable(false)
                    }
                    forcePlayDialog?.show(supportFragmentManager)
                }
            } catch (e: Exception) {

            }
        }

        // A null user gives isMustBind false and no temp_token. The user is kept in pendingUser so
        // result 17 can save it after binding.
        viewModel.getMustBindPhoneLiveData().observe(this) {
            pendingUser = it
            activityLauncher.launch(
                Intent(this, AuthBindPhoneActivity::class.java)
                    .putExtra("isMustBind", it?.must_bind_phone == 1)
                    .putExtra("temp_token", it?.token)
            )
        }

        // The emitted value is ignored. Any successful login result simply returns to the caller.
        viewModel.getUserLoginResultLiveData().observe(this) {
            returnToCaller()
        }

    }

    /**
     * socialApi is assigned before the auth page opens, so the WeChat button and onActivityResult
     * find it already set.
     */
    override fun initView() {
        super.initView()
        viewModel.socialApi = SocialApi.get(applicationContext)
        startLoginAuth()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result that reaches this method is forwarded to socialApi after the default
        // handling.
        viewModel.socialApi.onActivityResult(requestCode, resultCode, data)
    }

    override fun getViewBinding(): ActivityLoginPhoneQuickBinding =
        ActivityLoginPhoneQuickBinding.inflate(layoutInflater)

    override fun isShowUI() = false
}
