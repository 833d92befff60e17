/*
 * Shows a recharge sheet where the user picks one of up to four payment channels and confirms an
 * amount that arrives as a route argument. initView first injects the arguments, then wires each
 * row and radio button to onClick, shows or hides rows from each status flag, and subscribes to
 * rechargeVM.rentDetail. onClick keeps the four radio buttons mutually exclusive and, on confirm,
 * maps the checked one to payStatus and payType. When rentWay is 1, payment waits for a
 * rent-detail lookup whose observer calls startPayment only for zt 0; otherwise startPayment runs
 * at once.
 */
package com.quamedex.modulepay.ui.dialog

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.util.StringUtils
import com.quamedex.modulecommonex.vo.RechargeMoneyLimit
import com.quamedex.modulepay.R
import com.quamedex.modulepay.databinding.DialogRechargeBinding
import com.quamedex.modulepay.ui.activity.RechargeVM

/**
 * @Description 充值弹窗
 */
@Route(path = "/pay/pay_recharge_dialog_path")
class RechargeDialog : QuameDexAppDialogFragment<DialogRechargeBinding>(), View.OnClickListener {

    /**
     * Copied from the checked channel's status just before payment. If no button is checked on
     * confirm, it keeps its last value, which is 0 at first.
     */
    private var payStatus: Int = 0//默认展示的支付状态

    @JvmField
    @Autowired
    var upPayStatus: Int = 0

    @JvmField
    @Autowired
    var rentWay: Int = 0

    @JvmField
    @Autowired
    var specialPriceFlag: Int = 0

    @JvmField
    @Autowired
    var canJump: Boolean = false

    /**
     * Paired with payStatus; the default "alipay" is sent when no radio button is checked on
     * confirm.
     */
    private var payType: String = "alipay"

    @JvmField
    @Autowired(name = "limitInfo")
    var rechargeMoneyLimit: RechargeMoneyLimit? = null

    @JvmField
    @Autowired
    var aliPayStatus: Int = 0

    @JvmField
    @Autowired
    var wxPayStatus: Int = 0

    @JvmField
    @Autowired
    var hbPayStatus: Int = 0

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRechargeBinding {
        return DialogRechargeBinding.inflate(inflater, container, false)
    }

    /**
     * Built on first access, which is the observe call in initView, so the same ViewModel delivers
     * the rent-detail result and makes the later rechargePay call.
     */
    private val rechargeVM: RechargeVM by lazy {
        ViewModelProvider(this).get(RechargeVM::class.java)
    }

    @JvmField
    @Autowired
    var rechargeDesc: String = ""

    @JvmField
    @Autowired
    var wxDisableDesc: String = ""

    @JvmField
    @Autowired
    var rechargeMoney: String = ""

    @JvmField
    @Autowired
    var rentId: String = ""

    /**
     * Payment goes ahead only when checkRechargeLimit returns false for the limit info and the
     * amount parsed as a Double. The call sends the cached "user_token" value, the
     * PARAM_ORDER_PAY_SOURCE metadata value, payStatus and payType.
     */
    private fun startPayment() {
        if (!rechargeVM.checkRechargeLimit(rechargeMoneyLimit, rechargeMoney.toDouble())) {
            rechargeVM.rechargePay(
                activity!!, userCache.string("user_token"),
                StringUtils.getMetaData("PARAM_ORDER_PAY_SOURCE").toString(),
                rechargeMoney.toDouble(), payStatus, payType
            )
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.iv_close) {
            dismissAllowingStateLoss()
        } else if (id == R.id.ll_alipay || id == R.id.rb_pay_alipay) {
            // Every channel branch sets all four buttons explicitly, so the code itself keeps
            // exactly one checked. A row and its own radio button lead to the same branch.
            binding.rbPayAlipay.isChecked = true
            binding.rbPayWeixin.isChecked = false
            binding.rbPayHuabei.isChecked = false
            binding.rbPayUp.isChecked = false
        } else if (id == R.id.ll_wxpay || id == R.id.rb_pay_weixin) {
            binding.rbPayAlipay.isChecked = false
            binding.rbPayWeixin.isChecked = true
            binding.rbPayHuabei.isChecked = false
            binding.rbPayUp.isChecked = false
        } else if (id == R.id.ll_hbpay || id == R.id.rb_pay_huabei) {
            binding.rbPayAlipay.isChecked = false
            binding.rbPayWeixin.isChecked = false
            binding.rbPayHuabei.isChecked = true
            binding.rbPayUp.isChecked = false
        } else if (id == R.id.ll_uppay || id == R.id.rb_pay_up) {
            binding.rbPayAlipay.isChecked = false
            binding.rbPayWeixin.isChecked = false
            binding.rbPayHuabei.isChecked = false
            binding.rbPayUp.isChecked = true
        } else if (id == R.id.iv_right_arrow) {
            // Opens the full recharge page with the same amount under "needpaymoney"; this branch
            // leaves the dialog open.
            ARouter.getInstance().build("/pay/pay_recharge_path")
                .withBoolean("isFromPlaceOrder", true).withString("needpaymoney", rechargeMoney)
                .navigation()
        } else if (id == R.id.tv_recharge) {
            // Example: with the wx button checked and wxPayStatus 2, payStatus becomes 2 and
            // payType becomes "wx" before payment starts.
            if (binding.rbPayAlipay.isChecked) {
                payStatus = aliPayStatus
                payType = "alipay"
            } else if (binding.rbPayWeixin.isChecked) {
                payStatus = wxPayStatus
                payType = "wx"
            } else if (binding.rbPayHuabei.isChecked) {
                payStatus = hbPayStatus
                payType = "huabei"
            } else if (binding.rbPayUp.isChecked) {
                payStatus = upPayStatus
                payType = "uppay"
            }
            // For rentWay 1, payment is deferred: getRentDetail feeds rentDetail, and the observer
            // set in initView decides whether startPayment runs.
            if (rentWay == 1) {
                rechargeVM.getRentDetail(rentId, specialPriceFlag)
            } else {
                startPayment()
            }
        }
    }

    override fun initView() {
        // Must run before everything below, which reads the injected fields.
        ARouter.getInstance().inject(this)

        binding.llAlipay.setOnClickListener(this)
        binding.llWxpay.setOnClickListener(this)
        binding.llHbpay.setOnClickListener(this)
        binding.llUppay.setOnClickListener(this)
        binding.rbPayAlipay.setOnClickListener(this)
        binding.rbPayWeixin.setOnClickListener(this)
        binding.rbPayHuabei.setOnClickListener(this)
        binding.rbPayUp.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.tvRecharge.setOnClickListener(this)

        if (!rechargeDesc.isNullOrEmpty()) {
            // rechargeDesc is rendered as HTML; when it is empty, the layout's own text stays.
            binding.tvRechargeDesc.text = Html.fromHtml(rechargeDesc)
        }

        rechargeMoneyLimit?.let {
            // The tip appears for any status other than 1. It places moneyDay and moneyMonthLess
            // in the sentence and colors them with color_ff704d.
            if (it.status != 1) {
                binding.tvLimitTip.visibility = View.VISIBLE
                var builder = SpanUtils()
                    .append("单次充值不得超过")
                    .append("" + it.moneyDay)
                binding.tvLimitTip.text = builder.setForegroundColor(
                    DisplayUtils.getColorById(
                        getDialogContext(),
                        R.color.color_ff704d
                    )
                )
                    .append("元，本月剩余充值额度").append("" + it.moneyMonthLess)
                    .setForegroundColor(
                        DisplayUtils.getColorById(
                            getDialogContext(),
                            R.color.color_ff704d
                        )
                    )
                    .append("元")
                    .create()
            }
        }

        if (!wxDisableDesc.isNullOrEmpty()) {
            binding.tvWxTip.text = wxDisableDesc
            binding.tvWxTip.visibility = View.VISIBLE
        }

        // With aliPayStatus 0, the alipay and hbpay rows are hidden and wx is preselected. The
        // hbPayStatus line further down runs later, so it sets the final visibility of the hbpay
        // row.
        if (aliPayStatus == 0) {
            binding.llAlipay.visibility = View.GONE
            binding.llHbpay.visibility = View.GONE
            binding.rbPayWeixin.isChecked = true
        } else {
            binding.llAlipay.visibility = View.VISIBLE
            binding.llHbpay.visibility = View.VISIBLE
        }

        // A zero wxPayStatus greys out and disables the wx row and hides its radio button. With
        // canJump, the label and color change and ivRightArrow is shown; otherwise the arrow stays
        // hidden.
        if (wxPayStatus == 0) {
            binding.llWxpay.setEnabled(false)
            binding.ivWxPay.background =
                DisplayUtils.getDrawableById(getDialogContext(), R.drawable.icon_pay_wxpay_disable)
            binding.tvWxPayContent.text = "微信支付 (修复中,暂不可用)"
            binding.tvWxPayContent.setTextColor(
                DisplayUtils.getColorById(
                    getDialogContext(),
                    R.color.color_bebebe
                )
            )
            binding.rbPayWeixin.visibility = View.GONE
            if (canJump) {
                binding.tvWxPayContent.text = "微信支付前往个人中心充值"
                binding.tvWxPayContent.setTextColor(
                    DisplayUtils.getColorById(
                        getDialogContext(),
                        R.color.color_df_text
                    )
                )
                binding.ivRightArrow.visibility = View.VISIBLE
            } else {
                binding.ivRightArrow.visibility = View.GONE
            }
        } else {
            binding.ivWxPay.background =
                DisplayUtils.getDrawableById(getDialogContext(), R.drawable.icon_pay_wxpay)
            binding.tvWxPayContent.text = "微信支付"
            binding.tvWxPayContent.setTextColor(
                DisplayUtils.getColorById(
                    getDialogContext(),
                    R.color.color_df_text
                )
            )
            // Hides the tip even if wxDisableDesc filled it above, since the wx channel is usable
            // in this branch.
            binding.tvWxTip.visibility = View.GONE
            binding.rbPayWeixin.visibility = View.VISIBLE
            binding.llWxpay.setEnabled(true)
        }

        binding.llHbpay.visibility = if (hbPayStatus == 0) View.GONE else View.VISIBLE

        binding.llUppay.visibility = if (upPayStatus == 0) View.GONE else View.VISIBLE

        // Observed with the dialog as lifecycle owner. zt 0 leads to startPayment; any other zt,
        // or a null value, shows a toast and no payment is made.
        rechargeVM.rentDetail.observe(this, Observer {
            if (it?.zt == 0) {
                startPayment()
            }else{
                showToast("来晚一步，账号已被抢租")
            }
        })
    }

    override fun initData() {
        setOutCancel(false)
    }

}
