/*
 * Runs the user settings screen. It fetches the profile through SettingVM, fills the binding's
 * rows from it, and sends row clicks in onClick to other pages, dialogs or section toggles.
 * Toggling the setMianMi switch needs a pay password: the switch is first set back, then a
 * pay-password DialogFragment opens. A "submitPayPwd" web event then carries the password to
 * viewModel.setPayPasswordFree. The token result flips the switch, saves it and the token in
 * userCache, and clears payWayUpdating, which initView checks before loading the profile.
 */
package com.quamedex.moduleuser.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.constant.MessageEventBean
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.ApiDomains
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.ui.dialog.DialogRichStyle
import com.quamedex.libcommon.ui.dialog.RichIconStyle
import com.quamedex.libcommon.util.CacheUtils
import com.quamedex.libcommon.util.DeviceInfo
import com.quamedex.libcommon.util.FileUtils
import com.quamedex.libcommon.util.logBaiduEvent
import com.quamedex.libcommon.widget.DiySwitch
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.home.HomeRouterLocator
import com.quamedex.modulecommonex.home.HomeTabPage
import com.quamedex.modulecommonex.login.LoginRouterLocator
import com.quamedex.modulecommonex.push.PushRouterLocator
import com.quamedex.modulecommonex.user.PersonInfo
import com.quamedex.modulecommonex.user.UserInfoManager
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.arouter.RouteNavigator
import com.quamedex.moduleuser.check.CheckAppUpdateUtils
import com.quamedex.moduleuser.databinding.UserActivitySettingBinding
import com.quamedex.moduleuser.ui.vm.SettingVM
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

/**
 * Registered with ARouter under "/user/setting"; the extras value is passed as it stands.
 */
@Route(extras = 2, path = "/user/setting")
class SettingActivity : BaseAppCompatActivity<SettingVM, UserActivitySettingBinding>(),
    View.OnClickListener {

    /**
     * Masked form of an 11-character phone, first three and last four digits kept, e.g.
     * 13812345678 becomes 138****5678. It stays empty, or keeps its last value, when the phone is
     * absent or another length. onClick uses this to choose between binding and modifying the
     * phone.
     */
    private var maskedPhone = "";
    /**
     * Holds only the clear-cache dialog, so a repeated tap dismisses the earlier one before
     * showing a new one.
     */
    private var dialog: DialogBasicStyle? = null

    /**
     * Set when a pay password is submitted in initEvent and cleared when the token result arrives
     * in observeViewModel; while it is true, initView does not call loadUserInfo.
     */
    private var payWayUpdating = false

    /**
     * Draws a fetched profile onto the views and then passes it to UserInfoManager; a null profile
     * changes nothing. The free-pay switch is checked when rentVerify is 0, and the real-name
     * label depends on jkxRz equalling the verified text.
     */
    @SuppressLint("SetTextI18n")
    private fun updateUserInfo(data: PersonInfo?) {
        if (data == null) {
            return
        }
        val realName = "已认证" == data.jkxRz
        val isFreePay = 0 == data.rentVerify
        val phone = data.jkxUserphone.orDefault()
        if (!TextUtils.isEmpty(phone) && phone.length == 11) {
            maskedPhone = phone.substring(0, 3) + "****" + phone.substring(phone.length - 4)
        }

        binding.tdBindPhone.text = maskedPhone

        if (realName) {
            binding.tdRealName.text = "已认证"
        } else {
            binding.tdRealName.text = "去认证"
        }

        binding.setMianMi.setchecked(isFreePay)
        // isBand 0 hides the force-play row and 1 shows it; other values leave its visibility as
        // it was, and an allowUnseal other than 0 or 1 leaves the old label text.
        if (data.isBand == 0) {
            binding.rlForcePlay.visibility = View.GONE
        } else if (data.isBand == 1) {
            binding.rlForcePlay.visibility = View.VISIBLE
            if (data.allowUnseal == 0) {
                binding.tvForcePlay.text = "不可申请解封"//0:不允许
            } else if (data.allowUnseal == 1) {
                binding.tvForcePlay.text = "可申请解封"//允许
            }
        }

        // The appeal notice shows only when close is 1 and the cached user_close_isshow flag,
        // which defaults to true, has not been set false. Its cancel button runs
        // DialogCloseFlagAction::clearCloseFlag, and setCancelable(false) is passed.
        if (data.close == 1 &&
            userCache.boolean("user_close_isshow", true)
        ) {
            DialogBasicStyle.Factory.create {
                this.setTitle(DisplayUtils.getStringById(this@SettingActivity, R.string.str_dialog_title_notice))
                this.setContent(getString(R.string.user_appeal))
                this.setHtmlContent(true)
                this.setPositiveButton("申诉", ComplaintDialogAction::openComplaintPage)
                this.setNegativeButton(
                    DisplayUtils.getStringById(
                        this@SettingActivity,
                        R.string.str_cancel
                    ), DialogCloseFlagAction::clearCloseFlag
                )
                this.setCancelable(false)
            }.show(supportFragmentManager)
        }
        // With pay_line 50 the label says orders under 50 yuan need no pay password; a pay_line of
        // 0 or less leaves the label's visibility untouched.
        if (data.pay_line > 0) {
            binding.tvPayLine.apply {
                visibility = View.VISIBLE
                text = "开启后订单金额低于${data.pay_line}元，无需输入支付密码"
            }
        }

            // The stored profile is what initView and onClick later read for the young-mode and
            // anti-indulge checks.
            UserInfoManager.updateUserInfo(data)

    }

    /**
     * Requests the profile with the device phone number from DeviceInfo; a failed response shows
     * its message as a toast and the views keep their current values.
     */
    private fun loadUserInfo() {
        viewModel.requestPhoneInfo(DeviceInfo.getPhoneNumber(this))
            .observe(this) {
                if (it.isSuccessful()) {
                    updateUserInfo(it.data)
                } else {
                    it.message.showToast()
                }
            }
    }

    /**
     * type picks the page opened on confirm: 1 sets the pay password, 2 binds the ID card, 3 binds
     * the phone; any other value opens nothing.
     */
    private fun showTipDialog(content: String, type: Int) {
        DialogBasicStyle.Factory.create {
            this.setTitle("提示")
            this.setContent(content)
            this.setPositiveButton("确定") {
                when(type) {
                    1 -> RouteNavigator.openSetPayPassword()
                    2 -> RouteNavigator.openBindIdCard()
                    3 -> RouteNavigator.openBindingPhone()
                }
            }
            this.setNegativeButton("取消")
        }.show(supportFragmentManager)
    }

    /**
     * Confirming clears Glide's memory cache, both cache areas via CacheUtils and the app's
     * virtual directory. It also clears the directory made by replacing "cache" with "virtual" in
     * cacheDir's path, e.g. /data/user/0/pkg/cache becomes /data/user/0/pkg/virtual, passing
     * "system" as the excluded name.
     */
    private fun showClearCacheDialog() {
        dialog?.dismissAllowingStateLoss()
        dialog = DialogBasicStyle.Factory.create {
            this.setTitle("提示")
            this.setContent("确定清理缓存？")
            this.setPositiveButton("确定") {
                Glide.get(this@SettingActivity).clearMemory()
                CacheUtils.clearExternalCache(this@SettingActivity)
                CacheUtils.clearInternalCache(this@SettingActivity)
                FileUtils.deleteFiles(File("/data/data/${DFContextPotion.currentApplication.packageName}/virtual"), false)
                val file: File = DFContextPotion.currentApplication.cacheDir
                var newDir = file.absolutePath.replace("cache", "virtual")
                CacheUtils.deleteFilesExcluding(File(newDir), "system")
                // The size label is set to 0M directly rather than measured again through
                // getCacheSize.
                binding.tvCache.text = "0M"
                "清理成功".showToast()
            }
            this.setNegativeButton("取消")
            this.setCancelable(false)
        }
        dialog?.show(supportFragmentManager)
    }

    /**
     * Warns that cancelling the account cannot be undone. The negative button opens the
     * account-cancel page from ApiDomains in the /web/system_web route, while the positive button
     * only cancels.
     */
    private fun showCancelAccountDialog() {
        DialogRichStyle.create {
            this.setTitle("温馨提示")
            this.setRichIcon(RichIconStyle.Visible(R.drawable.img_dialog_top2))
            this.setContent("${DisplayUtils.getStringById(this@SettingActivity, R.string.shadow_app_name)}账户一但被注销将不可恢复，请谨慎操作。")
            this.setNegativeButton("我要注销") {
                ARouter.getInstance().build("/web/system_web")
                    .withString("title", "账号注销")
                    .withString("url", ApiDomains.getAccountCancelUrl())
                    .navigation()
            }
            this.setPositiveButton("取消")
            this.setCancelable(false)
        }.show(supportFragmentManager)
    }


    /**
     * Registers the web-message listener, the back button and the free-pay switch listener; it
     * runs as part of the base activity's setup.
     */
    override fun initEvent() {
        LiveEventBus
            .get("web_messageEvent", MessageEventBean::class.java)
            .observe(this) { event ->
                when (event.type) {
                    "submitPayPwd" -> {
                        // An empty password is ignored, so the switch keeps the reverted state set
                        // by showPayPasswordDialog and payWayUpdating stays false.
                        if (TextUtils.isEmpty(event.value)) {
                            return@observe
                        }
                        // The switch still shows the pre-toggle state here, because
                        // showPayPasswordDialog set it back, so the flag sent is 1 if that state
                        // is checked and 0 otherwise.
                        val isPayPasswordFree = if (binding.setMianMi.getCheck()) 1 else 0
                        payWayUpdating = true
                        viewModel.setPayPasswordFree(event.value!!, isPayPasswordFree)
                    }
                }
            }

        binding.titleBar.setOnBackClickListener(object : TitleBarClickListener {
            override fun onBackClick(v: View) {
                finish()
            }
        })

        binding.setMianMi.setonchangedlistener(object : DiySwitch.OnChangedListener {
            override fun onChanged(switchView: DiySwitch, checkState: Boolean) {
                // Changing the free-pay state needs a pay password. "去设置" flips the switch back to
                // !checkState.
                if (!viewModel.hasPayPassword()) {
                    DialogBasicStyle.Factory.create {
                        this.setTitle("温馨提示")
                        this.setContent("修改免密状态需要提供支付密码，请先设置您的支付密码")
                        this.setPositiveButton("去设置") {
                            RouteNavigator.openSetPayPassword()
                            binding.setMianMi.setchecked(!checkState)
                        }
                        this.setNegativeButton("取消"){}
                        this.setCancelable(false)
                    }.show(supportFragmentManager)
                } else {
                    // With a password present, the toggle is handed to showPayPasswordDialog,
                    // which reverts the switch until the server answers.
                    showPayPasswordDialog(checkState)
                }
            }
        })

    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        binding.tvAppAgreeement.text = "${DisplayUtils.getStringById(this@SettingActivity, R.string.shadow_app_name)}平台服务协议"
        // A cached ID-card flag hides the reward hint; otherwise identity_auth_switch picks
        // between the random red-packet text and the credibility text.
        if (userCache.boolean("user_has_card_id", false)
        ) {
            binding.tvReward.visibility = View.GONE
        } else {
            binding.tvReward.text = if (userCache.boolean("identity_auth_switch", false)) {
                "实名得随机红包"
            } else {
                "实名提高信誉度"
            }
        }

        getCacheSize()
        binding.tvVersioncode.setText("当前版本：1.0.0")

        // The young-mode row shows only when the stored profile has antiIndulgeYoungShow equal to
        // 1; a null profile hides it.
        binding.rlYoungMode.visibility = if (UserInfoManager.getUserInfo()?.antiIndulgeYoungShow==1)View.VISIBLE else View.GONE

        // The profile is fetched only for a logged-in user and not while a free-pay change is
        // waiting for its token result.
        if (userCache.boolean(
                "user_login_state",
                false
            ) && !payWayUpdating
        ) {
            loadUserInfo()
        }

        // Observers are registered here in initView, after the first profile request is started.
        observeViewModel()
        "usercenter_setting_views".logBaiduEvent()
    }

    /**
     * Shows the formatted size of the external cache directory; any exception is printed and the
     * label falls back to 0M.
     */
    private fun getCacheSize() {
        try {
            val cacheSize = CacheUtils.getFormattedCacheSize(externalCacheDir)
            binding.tvCache.setText(cacheSize)
        } catch (e: Exception) {
            e.printStackTrace()
            binding.tvCache.setText("0M")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Sets the switch back to its pre-toggle state, so turning it on leaves it off for now. It
     * then opens the /order/pay_password route with pageType "setting" as a DialogFragment on
     * DFContextPotion's current activity. If the route gives no DialogFragment or that activity is
     * not a FragmentActivity, nothing opens and the switch stays reverted.
     */
    private fun showPayPasswordDialog(checked: Boolean) {
        binding.setMianMi.setchecked(!checked)

        (ARouter.getInstance().build("/order/pay_password")
            .withString("pageType", "setting")
            .navigation() as? DialogFragment)?.let {
            val activity = DFContextPotion.currentActivity()
            if (activity != null && activity is FragmentActivity) {
                it.show(activity.supportFragmentManager, "pay_password")
            }
        }
    }

    private fun observeViewModel() {
        // Every pay-password result is shown as a wrong password. Retry flips the switch to the
        // state the user wanted and passes it to showPayPasswordDialog, which flips it back before
        // the dialog reopens.
        viewModel.getPayPasswordResult().observe(this){
            DialogBasicStyle.Factory.create {
                this.setContent("支付密码不正确")
                this.setPositiveButton("重新输入") {
                    binding.setMianMi.setchecked(!binding.setMianMi.check)
                    showPayPasswordDialog(binding.setMianMi.check)
                }
                this.setNegativeButton("忘记密码") {
                    RouteNavigator.openResetPurchasePassword()
                }
            }.show(supportFragmentManager)
        }

        // The switch goes from its reverted state to the opposite one: unchecked becomes checked
        // with the enabled toast, and checked becomes unchecked with the disabled toast.
        viewModel.getTokenResult().observe(this) {
            if (!binding.setMianMi.check) {
                "开启成功".showToast()
                binding.setMianMi.setchecked(true)
            } else {
                "关闭成功".showToast()
                binding.setMianMi.setchecked(false)
            }
        // The new switch state is always saved; the token is saved only for a non-null result, and
        // payWayUpdating is cleared afterwards.
        userCache.put("user_pay_verify_pay", binding.setMianMi.check)
        it?.let { token->
            userCache.put("user_token", token.token)

        }

            payWayUpdating = false
        }

        // Any "user_update_setting" event refetches the profile, whatever Boolean it carries.
        LiveEventBus.get<Boolean>("user_update_setting").observe(this) {
            loadUserInfo()
        }
    }

    /**
     * Collapses a visible section and shows the open icon, or expands a hidden one and shows the
     * close icon. Bounds are set to the intrinsic size because setCompoundDrawables draws a
     * drawable only within bounds already set on it.
     */
    private fun toggleSection(parentView: LinearLayout, textView: TextView) {
        val openIcon = ContextCompat.getDrawable(this, R.drawable.icon_function_open_black)
        openIcon?.setBounds(0, 0, openIcon.intrinsicWidth, openIcon.intrinsicHeight)
        val closeIcon = ContextCompat.getDrawable(this, R.drawable.icon_function_close)
        closeIcon?.setBounds(0, 0, closeIcon.intrinsicWidth, closeIcon.intrinsicHeight)
        if (parentView.visibility == View.VISIBLE) {
            parentView.visibility = View.GONE
            textView.setCompoundDrawables(null, null, openIcon, null)
        } else {
            parentView.visibility = View.VISIBLE
            textView.setCompoundDrawables(null, null, closeIcon, null)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_safe -> toggleSection(binding.llSafe, binding.tvSafe)
            R.id.rl_pay -> toggleSection(binding.llPay, binding.tvPay)
            R.id.rl_privacy -> toggleSection(binding.llPrivacy, binding.tvPrivacy)
            R.id.mine_my_zuorder -> RouteNavigator.openProfile()
            R.id.rl_reminder -> startActivity(
                Intent(
                    this@SettingActivity,
                    ReminderMsgActivity::class.java
                )
            )

            R.id.rl_msg -> startActivity(
                Intent(
                    this@SettingActivity,
                    PushSwitchActivity::class.java
                )
            )

            // maskedPhone is either empty or exactly 11 characters, so a masked phone leads to the
            // modify page and anything else to the bind page.
            R.id.ll_bind_phone -> if (TextUtils.isEmpty(maskedPhone) || maskedPhone.length != 11) {
                RouteNavigator.openBindingPhone()
            } else {
                RouteNavigator.openModifyPhone()
            }
            R.id.ll_login_password -> RouteNavigator.openModifyPassword(1)
            // An existing pay password opens the modify page with mode 2, the login-password row
            // using 1; otherwise the set-password page opens.
            R.id.ll_pay_password -> {
                if (viewModel.hasPayPassword()){
                    RouteNavigator.openModifyPassword(2)
                }else{
                    RouteNavigator.openSetPayPassword()
                }
            }
            R.id.ll_password_hide -> startActivity(
                Intent(
                    this@SettingActivity,
                    HidePasswordActivity::class.java
                )
            )

            R.id.rl_privacy_policy -> startActivity(
                Intent(
                    this@SettingActivity,
                    SetPrivacyActivity::class.java
                )
            )

            R.id.rl_antiindulge_mode -> {
                // Only a stored profile with antiIndulgeAllStatus 1 opens the anti-indulge page; a
                // null profile or other value shows the not-restricted toast.
                if (UserInfoManager.getUserInfo()?.antiIndulgeAllStatus == 1) {
                    RouteNavigator.openAntiIndulge()
                } else {
                    "您当前未受到防沉迷限制".showToast()
                }
            }

            R.id.rl_clear -> showClearCacheDialog()
            R.id.rl_checknew -> {
                CheckAppUpdateUtils.checkAppUpdate(true, false)
            }

            // Logging out needs a confirmation; cancelling leaves every state unchanged.
            R.id.tv_exit -> {
                DialogBasicStyle.Factory.create {
                    this.setTitle(DisplayUtils.getStringById(this@SettingActivity, R.string.str_dialog_nicely_title_notice))
                    this.setContent("确定退出登录?")
                    this.setPositiveButton(DisplayUtils.getStringById(this@SettingActivity, R.string.str_ok)){
                        // Push state is reset before the login state is cleared. The home tab is
                        // selected before this activity finishes.
                        PushRouterLocator.getService()?.resetPushState()
                        LoginRouterLocator.getService()?.clearLoginState()
                        HomeRouterLocator.getService()?.navigateToTab(HomeTabPage.HomeTabHome)
                        finish()
                    }
                    this.setNegativeButton(DisplayUtils.getStringById(this@SettingActivity, R.string.str_cancel))
                }.show(this.supportFragmentManager);
            }

            R.id.ll_delete_account -> showCancelAccountDialog()
            R.id.rl_young_mode -> RouteNavigator.openYoungMode()
            R.id.ll_real_name -> RouteNavigator.openBindIdCard()
            // Prerequisites are checked in order: pay password, then the cached ID-card flag, then
            // the cached phone flag. The first one missing shows its tip with the matching
            // showTipDialog type and stops. When all are present, the cached Alipay flag chooses
            // the unbind screen over the bind page.
            R.id.ll_alipay_num -> {
                if (!viewModel.hasPayPassword()) {
                showTipDialog("请先设置支付密码", 1)
                    return
                }
                if (!userCache.boolean("user_has_card_id", false)
                ) {
                    showTipDialog("请先绑定身份证", 2)
                    return
                }
                if (!userCache.boolean("user_has_phone", false)) {
                    showTipDialog("请先绑定手机号", 3)
                    return
                }
                if (userCache.boolean("user_has_apipay", false)) {
                    startActivity(
                        Intent(
                            this@SettingActivity,
                            UnBindAliPayActivity::class.java
                        )
                    )
                } else {
                    RouteNavigator.openBindAliPay()
                }
            }

            R.id.rl_forcePlay -> {
                RouteNavigator.openForcePlayDetail()
            }
        }
    }

    override fun getViewBinding(): UserActivitySettingBinding {
        return UserActivitySettingBinding.inflate(layoutInflater)
    }

}
