/*
 * Shows a full-screen withdrawal help text that fills an HTML template with values from the
 * launching intent and renders it with Html.fromHtml. Those values are the fee percentages, the
 * withdrawal hours and the quick-withdrawal time window. The intent extras are read in initView
 * just before formatting, and the close icon simply finishes the activity.
 */
package com.quamedex.moduleuser.ui.activity

import android.text.Html
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.moduleuser.databinding.UserActivityTxproblemBinding
import com.quamedex.moduleuser.ui.vm.TxProblemVM

class TxProblemActivity : BaseAppCompatActivity<TxProblemVM, UserActivityTxproblemBinding>() {
    private var quickFee: String? = null
    private var publicFee: String? = null
    private var beginHours: String? = null
    private var endHours: String? = null
    /**
     * Used when the intent has no "withdraw_hours" extra, and fills three of the template's slots.
     */
    private var withdrawHours: Int = 72
    private var quickWithdrawHours = "1"
    /**
     * The eight %s slots are filled in order: withdraw hours three times, public fee, quick fee,
     * quick-withdrawal hours, then begin and end times. An Int passed to %s is printed as its
     * decimal text.
     */
    private val descriptionFormat =
        "1.提现金额达到40.在平台操作完成提现操作以后，工作人员会在%s小时内提现到账（为什么要" +
        "%s小时内到账，因为平台的开放性.用户租用账户用来排位，喊话广告，逃跑恶意行为等，给号主%s小" +
        "时作为追责时间.）。暂时只支持支付宝，<font color=\"#F7472E\">%s</font>手续费。<br>2.提现" +
        "问题请联系财务QQ：10000000。<br>3.快速提现手续费为<font color=\"#F7472E\">%s</font>，%s小时" +
        "内到账。<br>4.快速提现时间：周一至周五%s-%s<br>5.为了您的资金安全,普通用户每月申请提现次数限制为4次。" +
        "<br>6.为了您的资金安全,商户每月申请提现次数限制为6次。<br>7.为了您的资金安全,签约用户每月申请提现次数限制为10次。"

    override fun initEvent() {
        binding.ivClose.setOnClickListener { finish() }
    }

    override fun getViewBinding(): UserActivityTxproblemBinding {
        return UserActivityTxproblemBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // 窗口铺满整个屏幕
        val dm = windowManager.defaultDisplay
        val lp = window.attributes
        // Copies the display's full height and width into the window attributes so the dialog-like
        // window covers the screen.
        lp.height = (1.0 * dm.height).toInt()
        lp.width = (1.0 * dm.width).toInt()
        window.attributes = lp
        quickFee = intent.getStringExtra("quilkfee")
        publicFee = intent.getStringExtra("publicfee")
        withdrawHours = intent.getIntExtra("withdraw_hours", 72)
        // The caller must supply "quickWithdraw_hours", because a missing extra throws a
        // NullPointerException here.
        quickWithdrawHours = intent.getStringExtra("quickWithdraw_hours")!!
        beginHours = intent.getStringExtra("beginHours")
        endHours = intent.getStringExtra("endHours")
        // A "%" is appended to each fee before formatting, so a publicFee of "2" shows as "2%"
        // inside the red font tag.
        binding.tvDes.text = Html.fromHtml(
            String.format(
                descriptionFormat,
                withdrawHours,
                withdrawHours,
                withdrawHours,
                publicFee + "%",
                quickFee + "%",
                quickWithdrawHours,
                beginHours,
                endHours
            )
        )
    }
}
