/*
 * This is the real-name identity screen. It collects a name and an ID number and sends them to
 * BindIDCardVM for checking. When the check succeeds, it calls sendPhoneCode with the device phone
 * number, refreshes the stored user info and returns a result to whichever screen opened it. A
 * submission runs submitForm, then submitIdentity, then getVerifyResult; the verifyResult observer
 * then runs bindIdCard, possibly after a dialog, and any failed response is posted to verifyError.
 * The observers set status, hasRealNameHb, realNameAuthHb and dialogShown, and bindIdCard reads
 * them later to choose the result code and the follow-up navigation.
 */
package com.quamedex.moduleuser.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.display.argInt
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.util.DeviceInfo
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.home.HomeRouterProvider
import com.quamedex.modulecommonex.home.HomeTabPage
import com.quamedex.modulecommonex.user.UserInfoManager
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.check.WithdrawalGuideUtils
import com.quamedex.moduleuser.databinding.UserActivityBindidcardNewBinding
import com.quamedex.moduleuser.ui.dialog.IdentityAuthDialog
import com.quamedex.moduleuser.ui.vm.BindIDCardVM
import com.quamedex.moduleuser.vo.RealNameAuthHbBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.noober.background.drawable.DrawableCreator

// 实名认证界面
@Route(path = "/user/bind_id_card", extras = 2)
class BindIDCardActivity : BaseAppCompatActivity<BindIDCardVM, UserActivityBindidcardNewBinding>() {
    /**
     * Set to 1 when verification succeeds and to the failed response's status in the verifyError
     * observer; it is returned as the "status" extra with result code 1290.
     */
    var status: Int = 0
    /**
     * Becomes true once a verify result carries a red-packet bean; together with fromPlaceOrder ==
     * 1 it makes bindIdCard return that bean to the caller.
     */
    var hasRealNameHb = false
    private var realNameAuthHb: RealNameAuthHbBean? = null
    /**
     * Set once IdentityAuthDialog has been shown; after a successful bind the home router service
     * then switches to RentTab.
     */
    var dialogShown = false

    /**
     * When this argument is 1, a result with a red packet skips the dialog and binds at once.
     */
    val fromPlaceOrder by argInt("fromPlaceOrder")

    /**
     * Filled by submitForm; submitIdentity reads these fields, so the status-2 resubmit dialog
     * resends the last values typed in.
     */
    private var userName = ""
    private var idCardNo = ""

    /**
     * Registers a new observer on verifyGuide on every call; each emission shows the underlined
     * guide text and points its click at the emitted url.
     */
    private fun showQuickAuthGuide() {
        viewModel.checkVerifyGuide()
        viewModel.verifyGuide.observe(this, Observer {
            binding.tvQuickAuthenticateGuide.visibility = View.VISIBLE
            binding.tvQuickAuthenticateGuide.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            binding.tvQuickAuthenticateGuide.paint.isAntiAlias = true

            // Copying the url to a local means the click handler uses the value from this
            // emission.
            val url = it.url
            binding.tvQuickAuthenticateGuide.text = it.text
            binding.tvQuickAuthenticateGuide.setOnClickListener {
                ARouter.getInstance().build("/web/system_web")
                        .withString("title", "实名认证绑定引导提示")
                        .withString("url", url)
                        .navigation()
            }
        })
    }

    /**
     * The name is checked before the ID, so a blank name with a filled ID only shows the name
     * toast; the check runs with checkAge 1 only when both fields are non-empty.
     */
    private fun submitForm() {
        userName = binding.etName.text.toString().trim()
        idCardNo = binding.etIdnum.text.toString().trim()
        when {
            userName.isEmpty() -> showToast("姓名不能为空!")
            idCardNo.isEmpty() -> showToast("身份证号不能为空!")
            else -> submitIdentity(1)
        }
    }

    /**
     * Runs only after verification succeeds. It shows loading and sends the device phone number;
     * loading is cleared for any response, success or not.
     */
    fun bindIdCard() {
        val phone = DeviceInfo.getPhoneNumber(this)
        loadingState.value = true
        viewModel.sendPhoneCode(phone).observe(this, Observer { response ->
            loadingState.value = false
            // The result is chosen in a fixed order: order flow with a red packet first, then a
            // positive log_id (code 1290 with status), then plain RESULT_OK.
            if (response.status == 1) {
                val data = response.data
                if (data != null) {
                    UserInfoManager.updateUserInfo(data)
                    LiveEventBus.get<Boolean>("user_update_setting").post(true)
                }
                if (fromPlaceOrder == 1 && hasRealNameHb) {
                    val intent = Intent().apply {
                        putExtra("bindIdCardHb", 1)
                        putExtra("realNameAuthHb", realNameAuthHb)
                    }
                    setResult(Activity.RESULT_OK, intent)
                } else if (intent != null && intent.getIntExtra("log_id", 0) > 0) {
                    // This local intent shadows the activity's intent only inside this branch; the
                    // later txAction check still reads the launch intent.
                    val intent = Intent().apply {
                        putExtra("status", status)
                    }
                    setResult(1290, intent)
                } else {
                    setResult(Activity.RESULT_OK)
                }
                // Tab switching only follows the dialog path, so binds from the order flow or
                // without a red packet stay on the current tab.
                if (dialogShown) {
                    val service = HomeRouterProvider.getHomeRouterService()
                    if (null != service) {
                        service.switchTab(HomeTabPage.RentTab)
                    }
                }
                // With txAction 1 the withdrawal guide moves to its next step before this screen
                // finishes.
                if (intent != null && intent.getIntExtra("txAction", 0) == 1) {
                    WithdrawalGuideUtils.navigateToNextStep(this)
                }
                finish()
            } else {
                // Failed sends are passed into verifyError so the same observer handles them as it
                // does verification errors.
                val map = mapOf(
                    "status" to response.status,
                    "message" to (response.message as String)
                )
                viewModel.verifyError.postValue(map)
            }
        })
    }

    /**
     * needCheck is sent as checkAge: 1 from the form, and 0 when the user confirms the status-2
     * dialog; the ID is uppercased before sending.
     */
    fun submitIdentity(needCheck: Int) {
        val map = mapOf(
            "token" to userCache.string("user_token"),
            "IDName" to userName,
            "IDCardNo" to idCardNo.uppercase(),
            "checkAge" to needCheck,
            "log_id" to run {
                // Falls back to 0 when the log_id extra is absent or not positive.
                if (intent != null && intent.getIntExtra("log_id", 0) > 0) {
                    intent.getIntExtra("log_id", 0)
                } else {
                    0
                }
            }
        )
        viewModel.getVerifyResult(map)
    }

    override fun initEvent() {
        binding.titleBar.setTitleBarClickListener(object : TitleBarClickListener {
            override fun onClick(v: View) {
                finish()
            }

        })
        // This reopens editing after masked display: it unlocks and clears both fields, restyles
        // the button with the theme colour, binds it to submitForm and hides the change row.
        binding.tvChangeRealName.setOnClickListener {
            binding.etName.isFocusableInTouchMode = true
            binding.etName.isFocusable = true
            binding.etName.requestFocus()
            binding.etName.setText("")

            binding.etIdnum.isFocusableInTouchMode = true
            binding.etIdnum.isFocusable = true
            binding.etIdnum.setText("")
            binding.tvSure.text = "确认并提交"

            val drawable = DrawableCreator.Builder()
                .setShape(DrawableCreator.Shape.Rectangle)
                .setSolidColor(DisplayUtils.getColorById(this, R.color.color_df_theme_primary))
                .setCornersRadius(DisplayUtils.dp2px(this, 32F).toFloat())
                .setPadding(10.0f, 10.0f, 10.0f, 10.0f)
                .build()
            binding.tvSure.background = drawable
            binding.tvSure.setOnClickListener {
                submitForm()
            }
            binding.llChangeRealName.visibility = View.GONE
        }

        val text = binding.etIdnum.text.toString()
        text.uppercase()
        // The IME send action submits the form; returning false leaves the event unconsumed, so
        // the default editor handling still runs.
        binding.etIdnum.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                submitForm()
            }
            false
        }

        viewModel.loadVerifyStatus()
        viewModel.verifyStatus.observe(this, Observer { response ->
            when (response.status) {
                // Only status 20181222 with modify_authname 1 shows the change row and the quick
                // guide; every other case hides the row.
                20181222 -> {
                    if (response.data?.modify_authname == 1) {
                        showQuickAuthGuide()
                        binding.llChangeRealName.visibility = View.VISIBLE
                    } else {
                        binding.llChangeRealName.visibility = View.GONE
                    }
                }
                1 -> {
                    binding.llChangeRealName.visibility = View.GONE
                }
                else -> {
                    binding.llChangeRealName.visibility = View.GONE
                }
            }
        })

        // Marks success and caches user_has_card_id. With a red packet in the order flow, it
        // stores the bean and binds at once; with a red packet otherwise, the dialog's confirm
        // binds; without a packet, it binds directly, or after 2000 ms when txAction is 1.
        viewModel.verifyResult.observe(this, Observer { result ->
            status = 1
            userCache.put("user_has_card_id", true)
            val realNameHb = result?.realNameAuthHbBean
            if (realNameHb != null) {
                hasRealNameHb = true
                if (fromPlaceOrder == 1) {
                    realNameAuthHb = realNameHb
                    bindIdCard()
                } else {
                    val expire = realNameHb.expire
                    // money and use_threshold are cast to String before they are passed to the
                    // dialog factory.
                    val money = realNameHb.money as String
                    val useThreshold = realNameHb.use_threshold as String
                    val fragment = IdentityAuthDialog.create {
                        setOnConfirmListener {
                            bindIdCard()
                        }
                        newInstance(money, expire, useThreshold)
                    }
                    fragment.show(supportFragmentManager)
                    dialogShown = true
                }
            } else {
                if (intent != null &&
                    intent.getIntExtra("txAction", 0) == 1
                ) {
                    Handler().postDelayed({
                        bindIdCard()
                    }, 2000)
                } else {
                    bindIdCard()
                }
            }
        })

        // Status 2 opens a non-cancelable dialog whose submit button retries with checkAge 0. Any
        // other status shows a toast, and leaves with code 1290 only when the message contains the
        // under-18 text and log_id is positive.
        viewModel.verifyError.observe(this, Observer {
            status = it["status"] as Int
            val msg = it["message"].toString()
            if (status == 2) {
                val fragment = DialogBasicStyle.create {
                    setTitle("提示")
                    setContent(msg)
                    setNegativeButton("返回")
                    setPositiveButton("提交") {
                        submitIdentity(0)
                    }
                    setCancelable(false)
                }
                fragment.show(supportFragmentManager)
            } else {
                showToast(msg)
                // 返回到未满18岁进入实名界面前的界面
                if (!TextUtils.isEmpty(msg) &&
                    msg.contains("您的年龄未满18岁，账号暂不可解封") &&
                    intent != null && intent.getIntExtra("log_id", 0) > 0
                ) {
                    val intent = Intent()
                    setResult(1290, intent)
                    finish()
                }
            }
        })
    }
    override fun getViewBinding(): UserActivityBindidcardNewBinding = UserActivityBindidcardNewBinding.inflate(layoutInflater)
    /**
     * The button depends on the cached user_has_card_id flag. Without it, the label is chosen
     * first by stepNumbers > 1 and then by identity_auth_switch, and the button is themed and
     * clickable. With it, the button is grey and reads "已认证", and no click listener is set here.
     */
    override fun initView() {
        binding.tvQuickAuthenticateGuide.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvQuickAuthenticateGuide.paint.isAntiAlias = true
        binding.tvNotice1.text = Html.fromHtml(resources.getString(R.string.user_real_name_notice_1))
        binding.tvNotice2.text = Html.fromHtml(resources.getString(R.string.user_real_name_notice_2))
        binding.tvChangeRealName.text = Html.fromHtml(getString(R.string.user_change_real_name))

        // Comparing with true treats a missing cache entry the same as false.
        val hasCard = userCache.boolean("user_has_card_id") == true
        val switchIdentity = userCache.boolean("identity_auth_switch") == true
        if (!hasCard) {
            if (intent != null && intent.getIntExtra("stepNumbers", 0) > 1) {
                binding.tvSure.text = "下一步"
            } else {
                binding.tvSure.text = if (switchIdentity) {
                    "完成实名领红包"
                } else {
                    "确认并提交"
                }
            }
            val drawableNew = DrawableCreator.Builder()
                .setShape(DrawableCreator.Shape.Rectangle)
                .setSolidColor(DisplayUtils.getColorById(this, R.color.color_df_theme_primary))
                .setCornersRadius(DisplayUtils.dp2px(this, 32F).toFloat())
                .setPadding(10.0f, 10.0f, 10.0f, 10.0f)
                .build()
            binding.tvSure.background = drawableNew
            binding.tvSure.setOnClickListener{ submitForm() }
        } else {
            val drawable = DrawableCreator.Builder()
                .setCornersRadius(DisplayUtils.dp2px(this, 32F).toFloat())
                .setShape(DrawableCreator.Shape.Rectangle)
                .setSolidColor(DisplayUtils.getColorById(this, R.color.color_c7c6c6))
                .setPadding(1.0f, 1.0f, 1.0f, 1.0f)
                .build()
            binding.tvSure.background = drawable
            binding.tvSure.text = "已认证"
            binding.tvSure.setTextColor(DisplayUtils.getColorById(this, R.color.color_df_white))
        }

        // A stored card with any non-asterisk character is shown as its first 3 characters, seven
        // asterisks and its last 4; for example, "110101199001011234" becomes "110*******1234".
        // The name shows "**" plus its last character, and both fields are made non-focusable.
        val idCard = UserInfoManager.getUserInfo()?.jkxUsercard.orDefault()
        if (!TextUtils.isEmpty(idCard.replace("*", ""))) {
            val head = idCard.substring(0, 3)
            val tail = idCard.substring(idCard.length - 4)
            val idCardEncode = "$head*******$tail"

            val realName = UserInfoManager.getUserInfo()?.jkxRname.orDefault()
            if (!TextUtils.isEmpty(realName)) {
                val tailName = realName.substring(realName.length - 1)
                binding.etName.setText("**$tailName")
            }
            binding.etIdnum.setText(idCardEncode)

            binding.etName.isFocusable = false
            binding.etName.isFocusableInTouchMode = false

            binding.etIdnum.isFocusable = false
            binding.etIdnum.isFocusableInTouchMode = false
        } else {
            // With no card on record, the switch flag picks the red-packet illustrations or the
            // plain one.
            if (switchIdentity) {
                binding.ivBindIdHbDec.visibility = View.VISIBLE
                binding.ivBindIdHbPeople.visibility = View.VISIBLE
                binding.ivBindIdPeople.visibility = View.GONE
            } else {
                binding.ivBindIdHbDec.visibility = View.GONE
                binding.ivBindIdHbPeople.visibility = View.GONE
                binding.ivBindIdPeople.visibility = View.VISIBLE
            }
        }
    }
}
