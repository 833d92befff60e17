/*
 * Shows the youth mode status screen. It asks YoungModeVM for the current detail, and
 * DetailObserver turns each result into the status header, the order and recharge limit lines, and
 * either an agreement prompt or a password reset link. The youngModeOpen and isAdult fields are
 * written only by DetailObserver and read later by the confirm button and the reset listener, so
 * both are false until the first result arrives. The confirm button routes to ID card binding or
 * to YoungPasswordActivity, stops minors with a toast, and closes this screen after navigating.
 */
package com.quamedex.moduleuser.ui.activity

import android.content.Intent
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.ui.dialog.DialogDefaultStyle
import com.quamedex.libcommon.util.DateUtils
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.arouter.RouteNavigator
import com.quamedex.moduleuser.databinding.UserActivityYoungModeBinding
import com.quamedex.moduleuser.ui.vm.YoungModeVM
import com.quamedex.moduleuser.vo.YoungModeDetailBean

/**
 * Screen reached through this ARouter path; its view model and binding types are given to
 * BaseAppCompatActivity as type arguments.
 */
@Route(path = "/user/young_mode", extras = 2)
class YoungModeActivity : BaseAppCompatActivity<YoungModeVM, UserActivityYoungModeBinding>() {
    /**
     * Mirrors young_open_status == 1 from the latest detail; it is false before the first result,
     * so the button label and the extra sent to YoungPasswordActivity treat the mode as off until
     * then.
     */
    private var youngModeOpen = false
    /**
     * True when the reported user_age is 18 or more; it stays false until the detail arrives, so a
     * tap before then by a user with an ID card on file shows the minor toast.
     */
    private var isAdult = false
    /**
     * The label follows youngModeOpen, not the argument, so text and enabled state are set
     * independently, and a disabled button is drawn at half opacity. For example, with the mode
     * off and the box unticked, the button shows the "open" label, is disabled and has alpha 0.5.
     */
    private fun updateConfirmButton(enabled: Boolean) {
        binding.btnOk.text = if (youngModeOpen) "关闭青少年模式" else "开启青少年模式"
        binding.btnOk.isEnabled = enabled
        binding.btnOk.alpha = if (enabled) 1f else .5f
    }

    private fun observeViewModel() {
        // The observer is bound to this activity's lifecycle, so results reach DetailObserver only
        // while the screen is active, and it is removed on destroy.
        viewModel.getDetailResult().observe(this, DetailObserver())
    }

    override fun initEvent() {
        // Only the left title button is handled, and it just closes the screen.
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(view: View) {
                finish()
            }
        })
        binding.btnOk.setOnClickListener {
            // Reads the cached flag under "user_has_card_id". When it is false, the user is sent
            // to bind an ID card first, whatever their age or mode status.
            if (userCache.boolean("user_has_card_id").not()) {
                RouteNavigator.openBindIdCard()
            } else {
                // Only adults go on; the extra tells YoungPasswordActivity whether this visit
                // turns the mode off or on.
                if (isAdult) {
                    val intent = Intent()
                    intent.setClass(this@YoungModeActivity, YoungPasswordActivity::class.java)
                    intent.putExtra("isYoungModeOpen", youngModeOpen)
                    startActivity(intent)
                } else {
                    "您为未成年用户，正在受到防沉迷限制，不可开启青少年模式".showToast()
                    // Returning here skips the finish() below, so a minor stays on this screen
                    // after the toast.
                    return@setOnClickListener
                }
            }
            // Reached after either navigation branch, so this screen closes both when sending the
            // user to ID binding and when opening the password screen.
            finish()
        }
    }

    override fun initView() {
        super.initView()
        // Ticking the agreement box enables the button, and unticking disables it; this matters
        // only while the mode is off, since the box is hidden when it is on.
        binding.cbAgreement.setOnCheckedChangeListener { _, isChecked -> updateConfirmButton(isChecked) }
        observeViewModel()
        // Starts the detail request; its result comes back through the observer registered just
        // above.
        viewModel.reqYoungModeDetail()
    }

    override fun getViewBinding(): UserActivityYoungModeBinding {
        return UserActivityYoungModeBinding.inflate(layoutInflater)
    }

    /**
     * Inner class so it can reach binding and the two fields. Each delivered bean rewrites the
     * fields and views, but this code only ever sets limit lines VISIBLE and headers GONE, so a
     * later bean never hides a line shown earlier or brings back a hidden header.
     */
    private inner class DetailObserver : Observer<YoungModeDetailBean> {
        override fun onChanged(detailBean: YoungModeDetailBean) {
            detailBean.let { it ->
                youngModeOpen = it.young_open_status == 1
                // The threshold is inclusive: an age of 18 counts as adult, and 17 does not.
                isAdult = it.user_age >= 18

                // The enabled state equals the open status. When the mode is on, the button works
                // at once because there is no checkbox; when it is off, the button waits for the
                // agreement box.
                updateConfirmButton(youngModeOpen)

                // A null orderLayerArr skips all three order lines; each line is shown only when
                // its field differs from -1.
                it.orderLayerArr?.let { orderLayerArr ->
                    if (orderLayerArr.rent_time_day_begin != -1L && orderLayerArr.rent_time_day_end != -1L) {
                        binding.tvOrderLimit1.visibility = View.VISIBLE
                        // Each limit line is a spot icon, a space of the dp6 dimension in whole
                        // pixels, and the text. Server times are in seconds and are multiplied by
                        // 1000 for formatMillis; for example, a begin of 79200 becomes 79,200,000
                        // ms before it is formatted with DateUtils.timePattern. The !! throws if
                        // the drawable lookup returns null.
                        binding.tvOrderLimit1.text = SpanUtils()
                            .appendImage(
                                DisplayUtils.getDrawableById(
                                    this@YoungModeActivity,
                                    R.drawable.icon_young_mode_spot
                                )!!, 2
                            )
                            .appendSpace(DisplayUtils.getDimenPx(this@YoungModeActivity, R.dimen.dp6).toInt())
                            .append(
                                "每日" +
                                        DateUtils.formatMillis(
                                            orderLayerArr.rent_time_day_begin * 1000,
                                            DateUtils.timePattern
                                        ) +
                                        " - " +
                                        DateUtils.formatMillis(
                                            orderLayerArr.rent_time_day_end * 1000,
                                            DateUtils.timePattern
                                        ) + "将无法进行下单行为"
                            )
                            .create()
                    }

                    // Hour limits are Doubles put straight into the string, so a value of 2.0
                    // appears as "2.0" in the text.
                    if (orderLayerArr.dingdan_hour_holiday != -1.0) {
                        binding.tvOrderLimit2.visibility = View.VISIBLE
                        binding.tvOrderLimit2.text = SpanUtils()
                            .appendImage(
                                DisplayUtils.getDrawableById(
                                    this@YoungModeActivity,
                                    R.drawable.icon_young_mode_spot
                                )!!, 2
                            )
                            .appendSpace(DisplayUtils.getDimenPx(this@YoungModeActivity, R.dimen.dp6).toInt())
                            .append("节假日每日下单时长不得超过${orderLayerArr.dingdan_hour_holiday}小时")
                            .create()
                    }

                    // Same layout as the holiday line, but for ordinary days, keyed on
                    // dingdan_hour_day.
                    if (orderLayerArr.dingdan_hour_day != -1.0) {
                        binding.tvOrderLimit3.visibility = View.VISIBLE
                        binding.tvOrderLimit3.text = SpanUtils()
                            .appendImage(
                                DisplayUtils.getDrawableById(
                                    this@YoungModeActivity,
                                    R.drawable.icon_young_mode_spot
                                )!!, 2
                            )
                            .appendSpace(DisplayUtils.getDimenPx(this@YoungModeActivity, R.dimen.dp6).toInt())
                            .append("非节假日每日下单时长不得超过${orderLayerArr.dingdan_hour_day}小时")
                            .create()
                    }
                }

                // Recharge limits follow the same pattern: a null object skips the section's
                // lines, and -1 in a field hides its line. The time window needs both start_time
                // and end_time to be set.
                it.rechargeLayerArr?.let { rechargeLayerArr ->
                    if (rechargeLayerArr.start_time != -1L && rechargeLayerArr.end_time != -1L) {
                        binding.tvRechargeLimit1.visibility = View.VISIBLE
                        binding.tvRechargeLimit1.text = SpanUtils()
                            .appendImage(
                                DisplayUtils.getDrawableById(
                                    this@YoungModeActivity,
                                    R.drawable.icon_young_mode_spot
                                )!!, 2
                            )
                            .appendSpace(DisplayUtils.getDimenPx(this@YoungModeActivity, R.dimen.dp6).toInt())
                            .append(
                                "每日" +
                                        DateUtils.formatMillis(
                                            rechargeLayerArr.start_time * 1000,
                                            DateUtils.timePattern
                                        ) +
                                        " - " +
                                        DateUtils.formatMillis(
                                            rechargeLayerArr.end_time * 1000,
                                            DateUtils.timePattern
                                        ) + "将无法进行充值行为"
                            )
                            .create()
                    }

                    // The per-payment cap is an Int, so it is shown as a whole number of yuan.
                    if (rechargeLayerArr.recharge_limit_money_every != -1) {
                        binding.tvRechargeLimit2.visibility = View.VISIBLE
                        binding.tvRechargeLimit2.text = SpanUtils()
                            .appendImage(
                                DisplayUtils.getDrawableById(
                                    this@YoungModeActivity,
                                    R.drawable.icon_young_mode_spot
                                )!!, 2
                            )
                            .appendSpace(DisplayUtils.getDimenPx(this@YoungModeActivity, R.dimen.dp6).toInt())
                            .append("单次充值金额不得超过${rechargeLayerArr.recharge_limit_money_every}元")
                            .create()
                    }

                    // Monthly cap, with the same -1 rule as the per-payment cap.
                    if (rechargeLayerArr.recharge_limit_money_month != -1) {
                        binding.tvRechargeLimit3.visibility = View.VISIBLE
                        binding.tvRechargeLimit3.text = SpanUtils()
                            .appendImage(
                                DisplayUtils.getDrawableById(
                                    this@YoungModeActivity,
                                    R.drawable.icon_young_mode_spot
                                )!!, 2
                            )
                            .appendSpace(DisplayUtils.getDimenPx(this@YoungModeActivity, R.dimen.dp6).toInt())
                            .append("每月充值金额不得超过${rechargeLayerArr.recharge_limit_money_month}元")
                            .create()
                    }
                }

                // hide a section header when none of its limits is shown
                if (binding.tvOrderLimit1.visibility == View.GONE &&
                    binding.tvOrderLimit2.visibility == View.GONE &&
                    binding.tvOrderLimit3.visibility == View.GONE
                ) {
                    // The header is hidden only when all three order lines are GONE; an INVISIBLE
                    // line would not count as absent.
                    binding.tvOrder.visibility = View.GONE
                }

                if (binding.tvRechargeLimit1.visibility == View.GONE &&
                    binding.tvRechargeLimit2.visibility == View.GONE &&
                    binding.tvRechargeLimit3.visibility == View.GONE
                ) {
                    // Same check for recharge: all three lines must be GONE for the header to be
                    // hidden.
                    binding.tvRecharge.visibility = View.GONE
                }

                // Tests the raw status again rather than youngModeOpen; both come from the same
                // value.
                if (it.young_open_status == 1) {
                    binding.ivMode.background = DisplayUtils.getDrawableById(
                        this@YoungModeActivity,
                        R.mipmap.img_young_mode_head_open
                    )
                    binding.tvYoungModeStatus.text = "青少年模式已开启"

                    binding.tvProtocol.setTextColor(
                        DisplayUtils.getColorById(
                            this@YoungModeActivity,
                            R.color.color_df_label2
                        )
                    )
                    // With the mode on, no agreement is needed, so the checkbox is hidden and the
                    // protocol text becomes a link to change or reset the password.
                    binding.cbAgreement.visibility = View.GONE
                    binding.tvProtocol.text = "修改/重置密码"
                    // The listener keeps this bean, so the phone it uses comes from the detail
                    // that was current when the listener was set.
                    binding.tvProtocol.setOnClickListener(PasswordResetClickListener(it))
                } else {
                    binding.ivMode.background = DisplayUtils.getDrawableById(
                        this@YoungModeActivity,
                        R.mipmap.img_young_mode_head_close
                    )
                    binding.tvYoungModeStatus.text = "青少年模式未开启"

                    binding.tvProtocol.setTextColor(
                        DisplayUtils.getColorById(
                            this@YoungModeActivity,
                            R.color.color_gray_999999
                        )
                    )
                    // With the mode off, the checkbox comes back and the protocol text becomes a
                    // sentence with a clickable notice title.
                    binding.cbAgreement.visibility = View.VISIBLE
                    // A ClickableSpan receives taps only when the TextView uses
                    // LinkMovementMethod; without this, the notice link would do nothing.
                    binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
                    binding.tvProtocol.text = SpanUtils()
                        .append("开启青少年模式需同意")
                        .append("《青少年模式使用须知》")
                        .setClickSpan(ProtocolClickSpan())
                        .create()
                }
            }
        }

        /**
         * Handles taps on the reset link; is_bind_phone is used as the phone number itself, not as
         * a flag.
         */
        private inner class PasswordResetClickListener(private val bean: YoungModeDetailBean) :
            View.OnClickListener {

            override fun onClick(v: View?) {
                // TextUtils.isEmpty is true for both null and "", so either case leads to the
                // binding dialog.
                if (TextUtils.isEmpty(bean.is_bind_phone).not()) {
                    val phone = bean.is_bind_phone
                    val intent = Intent(
                        this@YoungModeActivity,
                        YoungPasswordActivity::class.java
                    )
                    intent.putExtra("isYoungModeOpen", youngModeOpen)
                    // youngModePwdReset marks this launch as a reset rather than an open or close,
                    // and the phone is handed over for that flow.
                    intent.putExtra("youngModePwdReset", true)
                    intent.putExtra("phone", phone)

                    startActivity(intent)
                    // Closes this screen once the password screen has been started.
                    finish()
                } else {
                    // setCancelable(false) stops the dialog from being dismissed by back or by an
                    // outside tap. The positive button opens phone binding and finishes this
                    // activity, while the negative button runs an empty action.
                    DialogDefaultStyle.create {
                        setTitle("提示")
                        setContent(
                            "你的账号还未绑定手机号码，无法修改密码，请前往绑定"
                        )
                        setPositiveButton("去绑定") {
                            RouteNavigator.openBindingPhone()
                            this@YoungModeActivity.finish()
                        }
                        setNegativeButton("取消") {}
                        setCancelable(false)
                    }.show(supportFragmentManager)
                }
            }
        }

        private inner class ProtocolClickSpan : ClickableSpan() {

            override fun onClick(widget: View) {
                // Opens the in-app web route with a fixed title and the URL read from the
                // app_young_mode_protocol string resource.
                ARouter.getInstance().build("/web/system_web")
                    .withString(
                        "title",
                        "青少年模式使用须知"
                    )
                    .withString(
                        "url",
                        DisplayUtils.getStringById(this@YoungModeActivity, R.string.app_young_mode_protocol)
                    ).navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Runs after the superclass styling and replaces it: no underline, and the same
                // label color that the reset link uses.
                ds.isUnderlineText = false
                ds.color =
                    DisplayUtils.getColorById(this@YoungModeActivity, R.color.color_df_label2)
            }
        }
    }
}
