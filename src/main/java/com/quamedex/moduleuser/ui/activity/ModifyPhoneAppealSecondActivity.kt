/*
 * Runs the second step of a phone-number change appeal: it takes identity details, an image path
 * and a reason from the launching intent, collects a new phone number and SMS code, and submits
 * everything through PhoneAppealSecondVM. Requesting a code validates the number, may show a
 * captcha dialog whose ticket and random string go with the send request, and on success greys the
 * button and runs a 60-second countdown in CountDownViewModel. The new phone and code are cached
 * in userCache when the user leaves backward, restored in initView, and overwritten with empty
 * strings after a successful submission.
 */
package com.quamedex.moduleuser.ui.activity

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.helper.toast
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.util.PictureSelectorHelper
import com.quamedex.libcommon.util.RealNameValidator
import com.quamedex.libcommon.util.StringUtils
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.home.HomeRouterService
import com.quamedex.modulecommonex.home.HomeTabPage
import com.quamedex.modulecommonex.user.UserInfoManager
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityModifyPhoneAppealSecondBinding
import com.quamedex.moduleuser.ui.vm.PhoneAppealSecondVM
import com.noober.background.drawable.DrawableCreator
import com.tencent.captchasdk.TCaptchaDialog
import com.tencent.captchasdk.TCaptchaVerifyListener
import org.json.JSONObject

/**
 * Acts as its own click listener; onClick routes by view id to requesting a code, submitting, or
 * going back a step.
 */
class ModifyPhoneAppealSecondActivity :
    BaseAppCompatActivity<PhoneAppealSecondVM, UserActivityModifyPhoneAppealSecondBinding>(),
    View.OnClickListener {
    /**
     * Values from the launching intent; this screen never edits them and only forwards them to
     * submitAppeal.
     */
    private var realName: String = ""
    private var idCard: String = ""
    private var imagePath: String = ""
    private var reason: String = ""
    /**
     * The logged-in user's phone, sent as the current number with both the code request and the
     * appeal.
     */
    private var currentPhone: String = ""
    /**
     * Reread from the input field on every code request, submit and save, so sendSmsCode uses the
     * number just validated.
     */
    private var newPhone: String = ""
    private var smsCode: String = ""

    /**
     * Created lazily through this activity's ViewModelProvider, so the countdown belongs to this
     * activity's ViewModel store.
     */
    private val countDownViewModel by lazy { ViewModelProvider(this)[CountDownViewModel::class.java] }

    override fun getViewBinding(): UserActivityModifyPhoneAppealSecondBinding {
        return UserActivityModifyPhoneAppealSecondBinding.inflate(layoutInflater)
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })

    }

    override fun initView() {
        super.initView()

        // 1. Intent 传递的数据
        realName = intent.getStringExtra("realName").orDefault()
        idCard = intent.getStringExtra("idCard").orDefault()
        imagePath = intent.getStringExtra("imgPath").orDefault()
        reason = intent.getStringExtra("reason").orDefault()
        // The current number comes from user info, not the intent, and is only displayed.
        currentPhone = UserInfoManager.getUserInfo()?.jkxUserphone.orDefault()
        binding.tvNowPhone.text = currentPhone
        // Restores a draft saved by saveInputs; only non-empty cached values are written into the
        // fields, so the fields stay as inflated when nothing was saved.
        newPhone = userCache.string("user_eal_new_phone")
        if (newPhone.isNotEmpty()) {
            binding.etNewPhone.setText(newPhone)
        }

        smsCode = userCache.string("user_eal_sms_code")
        if (smsCode.isNotEmpty()) {
            binding.etCode.setText(smsCode)
        }

    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_get_code -> {
                verifyPhoneAndShowCaptcha()
            }

            R.id.btn_submit -> {
                submitAppeal()
            }

            // Saving before finishing lets initView restore the number and code when this step is
            // opened again.
            R.id.btn_lastStep -> {
                saveInputs()
                this.finish()
            }
        }
    }


    /**
     * Kept so an earlier dialog can be dismissed before a new one is created on a repeated tap.
     */
    private var captchaDialog: TCaptchaDialog? = null

    // =========================================================================================
    // 2. 核心逻辑：触发验证码
    // =========================================================================================
    private fun verifyPhoneAndShowCaptcha() {
        // Trimmed so surrounding spaces do not fail the format check or reach the request.
        newPhone = binding.etNewPhone.text.toString().trim()

        if (TextUtils.isEmpty(newPhone)) {
            toast("请输入修改手机号")
            return
        }

        // 手机号格式校验
        if (!RealNameValidator.isPhoneNumber(newPhone)) {
            toast("请输入完整手机号(11位)")
            return
        }

        // 2. 检查腾讯验证码开关 (true为开启，false为关闭)
        if (appCache.boolean("tencent_captcha_switch")) {
            // 开关开启：弹出验证码弹窗
            try {
                // Closes any dialog left from an earlier tap so dialogs do not stack.
                captchaDialog?.dismiss()
                // The app id is read from manifest metadata; the verification result arrives
                // through captchaListener.
                captchaDialog = TCaptchaDialog(
                    this,
                    StringUtils.getMetaData("TCAPTCHA_APPID").toString(),
                    captchaListener,
                    null
                )
                captchaDialog?.show()
            } catch (e: Exception) {
                e.printStackTrace()
                // 兜底：直接发送（容灾）
                sendSmsCode("", "")
            }
        } else {
            // 3. 开关关闭：直接发送验证码
            sendSmsCode("", "")
        }
    }

    /**
     * Forwards every captcha result to onCaptchaResult, the only path from the dialog to a send
     * request.
     */
    private val captchaListener = object : TCaptchaVerifyListener {
        override fun onVerifyCallback(jsonObject: JSONObject) {
            onCaptchaResult(jsonObject)
        }
    }

    // =========================================================================================
    // 3. 验证结果回调
    // =========================================================================================
    private fun onCaptchaResult(jsonObject: JSONObject) {
        try {
            // Only ret 0 leads to a send, carrying the ticket and randstr; every other value sends
            // nothing and leaves the button clickable, so the user can tap again.
            val ret = jsonObject.getInt("ret")
            when (ret) {
                 0 -> {
                    val msg = String.format("验证成功:%s", jsonObject.toString())
                    val ticket = jsonObject.getString("ticket")
                    val randstr: String = jsonObject.getString("randstr")
                    sendSmsCode(ticket, randstr)
                }

                 -1001 -> {
                    val errorMsg = String.format("验证码加载错误:%s", jsonObject.toString())

                }

                 else -> {
                    val msg = String.format("用戶(可能)关闭验证码未验证成功:%s", jsonObject.toString())
                }
            }
        } catch (e: Exception) {
            // getInt and getString throw when a key is missing, so a malformed result ends here
            // and the code is requested without a ticket.
            e.printStackTrace()
            // 异常兜底
            sendSmsCode("", "")
        }
    }

    // =========================================================================================
    // 4. 发送验证码
    // =========================================================================================
    private fun sendSmsCode(ticket: String, randstr: String) {
        // The loading indicator stays on until the observer below receives the response.
        loadingState.value = true
        // Each call returns a LiveData observed against this activity's lifecycle; the server
        // message is toasted on both success and failure.
        viewModel.verifyNewPhone(newPhone, currentPhone, ticket, randstr)
            .observe(this, Observer { response ->
                loadingState.value = false
                //验证码成功或者失败的提示语：
                toast(response.message)
                if (response.isSuccessful) {
                    //成功后 按钮文字灰色 不可点击
                    binding.tvGetCode.isClickable = false
                    binding.tvGetCode.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_gray_666666
                        )
                    )
                    //背景颜色灰色
                    val greyBackgroundDrawable = DrawableCreator.Builder()
                        .setCornersRadius(DisplayUtils.dp2px(this, 17f).toFloat()) // 关键：设置圆角半径
                        .setSolidColor(
                            ContextCompat.getColor(
                                this,
                                R.color.color_eeeeee
                            )
                        ) // 关键：设置背景色
                        .build()
                    binding.tvGetCode.background = greyBackgroundDrawable
                    // Started only after a successful send, so a failed request leaves the button
                    // ready for another try.
                    startCountDown()
                }
            })
    }

    /**
     * 触发普通倒计时
     */
    private fun startCountDown() {
        // 设置 60 秒倒计时
        countDownViewModel.startCountDown(60, 0, object : CountDownListener {
            // When the countdown ends the button returns to a clickable state with a white
            // background, red outline and red text.
            override fun finish() {
                //重新获取
                binding.tvGetCode.text = "重新获取"
                binding.tvGetCode.isClickable = true
                binding.tvGetCode.setTextColor(
                    ContextCompat.getColor(
                        this@ModifyPhoneAppealSecondActivity,
                        R.color.color_ff2f2f
                    )
                )
                //白色背景 红色描边
                val drawable = DrawableCreator.Builder()
                    .setSolidColor(
                        ContextCompat.getColor(
                            this@ModifyPhoneAppealSecondActivity,
                            R.color.color_df_white
                        )
                    )
                    .setCornersRadius(DisplayUtils.dp2px(this@ModifyPhoneAppealSecondActivity, 15f).toFloat())
                    .setStrokeColor(
                        ContextCompat.getColor(
                            this@ModifyPhoneAppealSecondActivity,
                            R.color.color_ff2f2f
                        )
                    )
                    .setStrokeWidth(DisplayUtils.dp2px(this@ModifyPhoneAppealSecondActivity, 1f).toFloat())
                    .build()
                binding.tvGetCode.background = drawable
            }

            override fun tick(time: Long) {
                // Shows the remaining time passed in by the countdown as the button label.
                binding.tvGetCode.text = "已发送${time}s"
            }
        })
    }

    /**
     * Only non-empty values are stored, so emptying a field does not erase a previously cached
     * value.
     */
    private fun saveInputs() {
        smsCode = binding.etCode.text.toString().trim()
        newPhone = binding.etNewPhone.text.toString().trim()

        if (newPhone.isNotEmpty()) userCache.put("user_eal_new_phone", newPhone)
        if (smsCode.isNotEmpty()) userCache.put("user_eal_sms_code", smsCode)
    }

    /**
     * Back navigation stores the draft too, matching the previous-step button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        saveInputs()
    }

    // =========================================================================================
    // 5. 提交申诉
    // =========================================================================================
    private fun submitAppeal() {
        // This local value shadows the smsCode field, which is left unchanged here.
        val smsCode = binding.etCode.text.toString().trim()
        newPhone = binding.etNewPhone.text.toString().trim()
        // The same checks as the code request, plus a non-empty code; any failure shows a toast
        // and sends nothing.
        if (TextUtils.isEmpty(newPhone)) {
            toast("请输入修改手机号")
            return
        }
        if (!RealNameValidator.isPhoneNumber(newPhone)) {
            toast("请输入完整手机号(11位)")
            return
        }
        if (TextUtils.isEmpty(smsCode)) {
            toast("请输入验证码")
            return
        }
        // The loading indicator is cleared in the observer; success opens the dialog, failure
        // shows the server message.
        loadingState.value = true
        viewModel.submitAppeal(
            realName = realName,
            idCard = idCard,
            imgPath = imagePath,
            reason = reason,
            nowPhone = currentPhone,
            newPhone = newPhone,
            smsCode = smsCode
        ).observe(this, Observer { response ->
            loadingState.value = false
            if (response.isSuccessful) {
                showSuccessDialog()
            } else {
                toast(response.message)
            }
        })

    }

    /**
     * 3. 申诉提交成功弹窗 (用户点击“确定”后关闭页面)
     */
    private fun showSuccessDialog() {
        // The dialog cannot be cancelled, so its confirm button, which does the cleanup, is the
        // only way to close it.
        DialogBasicStyle.create {
            setTitle(title = "提示")
            setContent(resources.getString(R.string.user_modify_phone_appeal_success))
            setPositiveButton(label = "确定") {
                // Clears the picture selector's cache, where the appeal image may have come from.
                PictureSelectorHelper.getInstance().clearCache(this@ModifyPhoneAppealSecondActivity)
                //成功后 清空表单缓存
                userCache.put("user_eal_new_phone", "")
                userCache.put("user_eal_sms_code", "")

                // Gets the home service from ARouter by path and casts it, switches to the user
                // center tab, then closes this screen.
                val homeService = ARouter.getInstance().build("/home/provider_service")
                    .navigation() as HomeRouterService
                homeService.switchTab(HomeTabPage.UserCenterTab)
                finish()
            }
            setCancelable(false)
        }.show(supportFragmentManager)
    }
}
