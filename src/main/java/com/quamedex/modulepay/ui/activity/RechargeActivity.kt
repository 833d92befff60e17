/*
 * Runs the recharge screen: the user picks a preset amount tile or types an amount, picks a
 * payment method and submits. Each onResume reloads the recharge info (preset tiles,
 * first-recharge flag, activity rules, banner) and the pay config (limits, available methods,
 * minimum amount), then asks for the trade status if a trade number is pending. A submit goes
 * through the view model's limit check, then the large-amount check, possibly a face check that
 * returns through onActivityResult, and finally submitRecharge. The amount is the typed value when
 * there is one and otherwise the selected tile. Several handlers share that state and switch the
 * recharge button on or off.
 */
package com.quamedex.modulepay.ui.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.display.argBoolean
import com.quamedex.libbase.display.argString
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.util.DecimalDigitsFilter
import com.quamedex.libcommon.util.StringUtils
import com.quamedex.libcommon.widget.SpaceItemDecoration
import com.quamedex.libcommon.widget.titilebar.OnTitleBarListener
import com.quamedex.modulecommonex.home.HomeNavigator
import com.quamedex.modulecommonex.pay.PayRouterLocator
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.modulecommonex.vo.RechargeMoneyLimit
import com.quamedex.modulepay.R
import com.quamedex.modulepay.adapter.RechargeActivityAdapter
import com.quamedex.modulepay.adapter.RechargeMoneyAdapter
import com.quamedex.modulepay.databinding.ActivityPayRechargeBinding
import com.quamedex.modulepay.payutil.PayResultHelper
import com.quamedex.modulepay.ui.dialog.RechargeSuccessDialog
import com.quamedex.modulepay.vo.AntiIndulgeBean
import com.quamedex.modulepay.vo.RechargeActivityVO
import com.quamedex.modulepay.vo.RechargeBannerVO
import com.quamedex.modulepay.vo.RechargeCheckVO
import com.quamedex.modulepay.vo.RechargeItemVO
import com.quamedex.modulepay.vo.RechargeVO

/**
 * 充值页面
 */
@Route(
    path = "/pay/pay_recharge_path",
    extras = 2
)
/**
 * onClick below branches on view ids, so only the payment-method rows and radios and the feedback
 * text get a reaction from it.
 */
class RechargeActivity : BaseAppCompatActivity<RechargeVM, ActivityPayRechargeBinding>(),
    View.OnClickListener {

    /**
     * Copied from actCyc.type. Only the value 3 makes the activity grid and isActivityPayValid
     * apply.
     */
    private var activityType: Int = 0
    /**
     * Copied from actCyc.pay_type. 0 matches every method, 1 matches the Alipay radio and 2 the
     * WeChat radio. It stays -1 until the info loads.
     */
    private var payType: Int = -1
    /**
     * Stays 0.00 until loadPayConfig succeeds, so before that any typed amount of zero or more
     * passes the minimum checks.
     */
    private var minMoney: Double = 0.00
    /**
     * Set in initView. Every query below sends it, so nothing that reads it may run before
     * initView.
     */
    private lateinit var token: String
    /**
     * Amount of the selected tile. It is reset to 0 when the edit box is tapped or focused, and
     * getRealRechargeMoney uses it only when no usable amount is typed.
     */
    private var rechargeMoney: Int = 0
    /**
     * Passed to checkRechargeLimit before every submit. It is null until a config with a limit has
     * loaded.
     */
    private var antiIndulgeLimit: RechargeMoneyLimit? = null
    /**
     * Method codes from the pay config. A code of 0 hides that method's row (WeChat is instead
     * marked unavailable), and the code is sent unchanged to rechargePay.
     */
    private var alipayType: Int = 0
    private var wxpayType: Int = 0
    private var ysfType: Int = 0
    /**
     * loadRechargeInfo reads this list by index right after calling setList on moneyAdapter, and
     * the tile click reads it by adapter position, so positions and indexes must line up.
     */
    private val moneyList: ArrayList<RechargeItemVO> = ArrayList()
    private val moneyAdapter: RechargeMoneyAdapter =
        RechargeMoneyAdapter(R.layout.item_recharge_money, moneyList)
    private val activityList: ArrayList<RechargeActivityVO> = ArrayList()
    private val activityAdapter: RechargeActivityAdapter =
        RechargeActivityAdapter(R.layout.item_recharge_activity, activityList)
    /**
     * Route argument compared as text with each tile's pay_money. For example "100" selects the
     * 100 tile, while "100.5" matches no tile and is typed into the box instead.
     */
    private val howMuch by argString("howmuch")
    private val needPayMoney by argString("needpaymoney")
    private val isFromPlaceOrder by argBoolean("isFromPlaceOrder")
    /**
     * Filled from tradeNoData after a payment starts and cleared on paySuccess. While it is
     * non-empty, each onResume calls checkPayStatus with it and rechargeModel.
     */
    private var tradeNo: String = ""
    private var rechargeModel: String = ""
    /**
     * Makes only the first successful info load pick the default tile, so later resumes keep the
     * user's selection.
     */
    private var firstLoad: Boolean = true
    /**
     * Main-looper handler that debounces amountCheckTask.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getViewBinding(): ActivityPayRechargeBinding =
        ActivityPayRechargeBinding.inflate(layoutInflater)

    /**
     * Runs before any load, because the token read here is needed by loadRechargeInfo and
     * loadPayConfig, which start in onResume.
     */
    override fun initView() {
        token = userCache.string("user_token")
        registerPayReceiver()
        // Limits input to two decimals and six characters, so "1234.5" is accepted and "1234567"
        // is rejected.
        binding.etMoneyToRecharge.filters = arrayOf<InputFilter>(
            DecimalDigitsFilter(2),
            InputFilter.LengthFilter(6)
        )

        // Preset tiles are laid out three per row with 8 spacing on each side.
        val gridLayoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        binding.rvRecharge.layoutManager = gridLayoutManager
        val itemDecoration = SpaceItemDecoration(8, 8, 8, 8)
        binding.rvRecharge.addItemDecoration(itemDecoration)
        binding.rvRecharge.setHasFixedSize(true)
        binding.rvRecharge.adapter = moneyAdapter

        // Activity rules are shown two per row. Whether the grid is visible is decided in
        // loadRechargeInfo and onClick.
        val activityLayoutManager = GridLayoutManager(this, 2)
        binding.rvRechargeActivity.layoutManager = activityLayoutManager
        binding.rvRechargeActivity.adapter = activityAdapter

        binding.tvFeedback.text = Html.fromHtml("充值或有延迟，3分钟未到账请<font color=\"#F6194F\">联系客服</font>")
        // The order hint is shown only when the screen was opened from placing an order and a
        // needed amount was passed, e.g. "50" yields a prompt to recharge 50 or more.
        if (isFromPlaceOrder && !TextUtils.isEmpty(needPayMoney)) {
            binding.tvNeedPayMoney.visibility = View.VISIBLE
            binding.tvNeedPayMoney.text =
                "本次订单还需充值" + needPayMoney + "元，请充值" + needPayMoney + "元以上金额"
        } else {
            binding.tvNeedPayMoney.visibility = View.GONE
        }
    }

    /**
     * A cached threshold of 0 or less turns the server check off. With a threshold of 5000, an
     * amount of 4999 submits at once, while 5000 first queries the server with type 0 and the
     * amount.
     */
    private fun verifyLargeRecharge() {
        val rechargeMoney = getRealRechargeMoney()
        val bigMoney = userCache.double("pay_large_switch")

        if (bigMoney > 0 && rechargeMoney >= bigMoney) {
            val data = hashMapOf<String, Any>("token" to token)
            data["type"] = 0
            data["amount"] = rechargeMoney
            // The loading state stays on until the server answers, and the response's status
            // decides the next step.
            loadingState.value = true
            viewModel.queryLargeAmountCheck(data).observe(this) { response ->
                loadingState.value = false
                when (response.status) {
                    // Status 0 submits at once. Status 1 starts face verification, and a RESULT_OK
                    // for REQUEST_CHECK_FACE_CODE submits from onActivityResult. Status 3 opens
                    // the real-name page.
                    0 -> submitRecharge()
                    1 -> {
                        // If no pay service is available, nothing happens and no submit follows.
                        val payService = PayRouterLocator.service
                        payService?.let {
                            val checkInfo = response.data
                            val verify_id: String = checkInfo?.verify_id!!
                            val rname: String = response.data?.rname!!
                            payService.checkFace(
                                this@RechargeActivity,
                                REQUEST_CHECK_FACE_CODE,
                                rname,
                                null,
                                null,
                                null,
                                verify_id,
                                null
                            )

                        }
                    }
                    3 -> UserServiceProvider.service?.openBindIdCard()
                    else -> showToast(response.message)
                }
            }
        } else {
            submitRecharge()
        }
    }

    /**
     * The typed text wins over the tile. The test against "0.01" compares strings, so empty, "0",
     * "0.0" and "0.00" fall back to the tile (tile 30 with text "0" gives 30.0), while "5" sorts
     * after "0.01" and gives 5.0.
     */
    private fun getRealRechargeMoney(): Double {
        var inputMoney = binding.etMoneyToRecharge.text.toString().trim()
        var money: Double = 0.00
        if (TextUtils.isEmpty(inputMoney) || inputMoney < "0.01") {
            money = rechargeMoney.toDouble()
        } else {
            money = inputMoney.toDouble()
        }
        return money
    }

    /**
     * The tiles and their default are applied only on the first success. The howMuch override, the
     * first-recharge message, the activity rules and the banner are reapplied on every success.
     */
    private fun loadRechargeInfo() {
        viewModel.queryRechargeInfo(token).observe(
            this@RechargeActivity
        ) { response ->
            if (response.isSuccessful) {
                val rechargeVO: RechargeVO? = response.data
                rechargeVO?.let {
                    it.default_money?.run {
                        // With two or more tiles, the second one is selected and becomes the
                        // amount, and the first is marked hot. With a single tile, that tile is
                        // only marked hot, but its amount is still used.
                        if (firstLoad) {
                            moneyAdapter.setList(this)
                            firstLoad = false
                            setRechargeButtonEnabled(true)
                            if (this.size > 1) {
                                moneyList[1].select = true
                                moneyList[0].hot = 1
                                rechargeMoney = moneyList[1].pay_money
                            } else {
                                moneyList[0].hot = 1
                                rechargeMoney = moneyList[0].pay_money
                            }
                        }

                        // Runs on every load, not just the first. Each tile is reselected by text
                        // match. When none matches, the text goes into the edit box, which fires
                        // the text watcher, and the cursor moves to the end.
                        if (!TextUtils.isEmpty(howMuch)) {
                            var hasSelectedHotMoney = false
                            for (item in this) {
                                if (howMuch == item.pay_money.toString()) {
                                    item.select = true
                                    hasSelectedHotMoney = true
                                    rechargeMoney = item.pay_money
                                    setRechargeButtonEnabled(true)
                                } else {
                                    item.select = false
                                }
                            }
                            moneyAdapter.notifyDataSetChanged()
                            if (!hasSelectedHotMoney) {
                                binding.etMoneyToRecharge.setText(howMuch)
                                binding.etMoneyToRecharge.setSelection(howMuch!!.length)
                            }
                        }
                    }
                    // The first-recharge message ends up visible only when hd_status is 1 and
                    // first_recharge is 0 or 1. showRechargeBanner hides it again when a banner
                    // exists.
                    if (it.hd_status == 1 && it.first_recharge == 0) {
                        binding.firstRechargehbMsg.visibility = View.VISIBLE
                    } else if (it.first_recharge == 1) {
                        if (it.hd_status == 1) {
                            binding.firstRechargehbMsg.visibility = View.VISIBLE
                        } else binding.firstRechargehbMsg.visibility = View.GONE
                    } else {
                        binding.firstRechargehbMsg.visibility = View.GONE
                    }
                    // The grid's visibility is set only for activity type 3. For any other type it
                    // keeps its current visibility. The rule matches onClick: payType 0 shows it
                    // for any method, 1 only with Alipay checked, 2 only with WeChat checked.
                    it.actCyc?.run {
                        activityType = this.type
                        payType = this.pay_type
                        if (this.type == 3) {
                            it.actRule?.run {
                                activityAdapter.setList(this)
                            }
                            if (payType == 0) {
                                binding.rvRechargeActivity.visibility = View.VISIBLE
                            } else if (binding.rbPayAlipay.isChecked && payType == 1) {
                                binding.rvRechargeActivity.visibility = View.VISIBLE
                            } else if (binding.rbPayWeixin.isChecked && payType == 2) {
                                binding.rvRechargeActivity.visibility = View.VISIBLE
                            } else {
                                binding.rvRechargeActivity.visibility = View.GONE
                            }
                        }
                    }
                    // Called last so that a banner overrides the first-recharge message set above.
                    showRechargeBanner(it.recharge_banner)
                }
            } else {
                showToast(response.message)
            }
        }
    }

    /**
     * 加载充值配置
     */
    private fun loadPayConfig() {
        // The pay source comes from the app's manifest meta-data and is sent with the token.
        viewModel.queryRechargeCheck(
            token,
            StringUtils.getMetaData("PARAM_RECHARGE_PAY_SOURCE").toString()
        ).observe(this@RechargeActivity) { response ->
            if (response.isSuccessful) {
                val checkVO: RechargeCheckVO? = response.data
                val antiVO: AntiIndulgeBean? = checkVO?.antiIndulge
                antiIndulgeLimit = antiVO?.rechargeMoneyLimit
                // The tip shows when a limit exists and its status is not 1. Nothing here hides it
                // again once it is shown.
                if (antiIndulgeLimit != null && (antiIndulgeLimit == null || antiIndulgeLimit!!.status != 1)) {
                    binding.tvLimitTip.visibility = View.VISIBLE
                    binding.tvLimitTip.text = Html.fromHtml(
                        ("单次充值不得超过<font color=\"#ff704d\">" + antiIndulgeLimit?.moneyDay + "</font>元，本月剩余充值额度<font color=\"#ff704d\">"
                                + antiIndulgeLimit?.moneyMonthLess + "</font>元")
                    )
                }
                // Status 20181222 shows the error dialog and skips all method and minimum setup
                // below, so those fields keep their earlier values.
                if (antiVO != null && antiVO.status == 20181222) {
                    antiVO.message?.let {
                        viewModel.showErrorErrorDialog(supportFragmentManager, it, antiVO.modify_authname)
                    }
                } else {
                    // These two statuses show the real-name dialog, but the method setup below
                    // still runs.
                    if (antiVO != null && antiVO.status == 20181220
                        || antiVO != null && antiVO.status == 20181221
                    ) {//实名认证入口
                        antiVO.message?.let { viewModel.showRealNameDialog(supportFragmentManager, it) }
                    }

                    // These codes are what submitRecharge later sends for each method.
                    alipayType = checkVO?.alipayType!!
                    wxpayType = checkVO.wxpayType
                    ysfType = checkVO.ysfType
                    val huabeiType = checkVO.huabeiType
                    minMoney = checkVO.min_money
                    // wxpayType 0 disables the recharge button on every config load, whichever
                    // method is checked. A later tile tap or edit can enable it again. Otherwise
                    // the button is enabled only for a tile or typed amount of at least minMoney.
                    if (wxpayType == 0) {  //微信暂停支付
                        binding.tvWxPayContent.text = "微信支付 (修复中,暂不可用)"
                        setRechargeButtonEnabled(false)
                    } else {
                        binding.tvWxPayContent.text = "微信支付"
                        val money = getRealRechargeMoney()
                        setRechargeButtonEnabled(money > 0 && money >= minMoney)
                    }
                    // The hint line shows only when the config sends non-empty text.
                    if (!TextUtils.isEmpty(checkVO.hint_text)) {
                        binding.tvWxTip.visibility = View.VISIBLE
                        binding.tvWxTip.text = checkVO.hint_text
                    } else {
                        binding.tvWxTip.visibility = View.GONE
                    }
                    // Hiding Alipay also moves the check to WeChat, so a hidden Alipay radio
                    // cannot stay checked. Hiding Huabei or UnionPay below leaves their radios as
                    // they are.
                    if (alipayType == 0) {
                        binding.llAlipay.visibility = View.GONE
                        binding.rbPayAlipay.isChecked = false
                        binding.rbPayWeixin.isChecked = true
                    } else {
                        binding.llAlipay.visibility = View.VISIBLE
                    }
                    binding.llHbpay.visibility = if (huabeiType == 0) View.GONE else View.VISIBLE
                    binding.llUppay.visibility = if (ysfType == 0) View.GONE else View.VISIBLE
                }
            } else {
                showToast(response.message)
            }
        }
    }

    /**
     * Only an OK result for the face-check code submits. Every other result, including a cancelled
     * face check, goes to handlePayResult, and super runs afterwards in both cases.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_CHECK_FACE_CODE) {
            submitRecharge()
        } else {
            handlePayResult(data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 处理支付结果
     */
    private fun handlePayResult(data: Intent?) {
        // A null intent is ignored. Otherwise the helper's result only produces a toast for
        // cancel, success or failure, and any other result does nothing.
        data?.run {
            PayResultHelper.handleResult(
                data,
                false,
                object : PayResultHelper.ResultListener {
                    override fun onResult(result: PayResultHelper.PayResult) {
                        result?.run {
                            when (this) {
                                PayResultHelper.PayResult.CANCEL -> {
                                    showToast("支付取消")
                                }
                                PayResultHelper.PayResult.SUCCESS -> {
                                    showToast("支付成功")
                                }
                                PayResultHelper.PayResult.FAIL -> {
                                    showToast("支付失败")
                                }
                                else -> {
                                }
                            }
                        }
                    }
                })
        }
    }

    /**
     * 初始化事件与观察者
     */
    override fun initEvent() {
        // Clearing the box first fires afterTextChanged, which disables the button. The enable
        // call must come after it, or a tile tap would leave the button off.
        moneyAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                binding.etMoneyToRecharge.setText("")
                binding.etMoneyToRecharge.isCursorVisible = false
                rechargeMoney = moneyList[position].pay_money
                moneyAdapter.selectPosition(position)
                setRechargeButtonEnabled(true)
            }
        })

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View) {
                finish()
            }

            override fun onRightClick(v: View) {
                UserServiceProvider.service?.openMessageCenter()
            }

            override fun onTitleClick(v: View) {}
        })

        binding.etMoneyToRecharge.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // A lone "." is wiped before any parse. A non-empty amount enables the button only at
            // or above minMoney: with minMoney 10, "9.99" disables it and "10" enables it.
            override fun onTextChanged(edt: CharSequence, start: Int, before: Int, count: Int) {
                val input: String = binding.etMoneyToRecharge.text.toString().trim()
                if (input == ".") {
                    binding.etMoneyToRecharge.setText("")
                    return
                }
                binding.tvHide.visibility = View.INVISIBLE
                if (!TextUtils.isEmpty(input)) {
                    if (input.toDouble() >= minMoney) {
                        setRechargeButtonEnabled(true)
                    } else {
                        setRechargeButtonEnabled(false)
                    }
                }
            }

            // Empty text resets the warning and the button label and disables the button. It
            // returns early, so no check is scheduled.
            override fun afterTextChanged(edt: Editable) {
                val money = edt.toString().trim()
                if (TextUtils.isEmpty(money)) {
                    binding.tvHide.visibility = View.VISIBLE
                    setRechargeButtonEnabled(false)
                    binding.tvWarn.visibility = View.INVISIBLE
                    binding.tvWarn.text = ""
                    binding.tvRecharge.text = "充值"
                    return
                }
                // When the text is longer than one character and starts with '0', that zero is
                // deleted, e.g. "05" becomes "5". The delete re-enters this watcher with the
                // shorter text.
                val zeroIndex = edt.toString().indexOf('0')
                if (edt.toString().length > 1) {
                    if (zeroIndex == 0) {
                        edt.delete(zeroIndex, zeroIndex + 1)
                    }
                }
                // Each edit cancels the pending check and schedules a new one 50 ms later, so only
                // the final text of a quick burst gets styled.
                handler.removeCallbacks(amountCheckTask)
                handler.postDelayed(amountCheckTask, 50)
            }
        })

        binding.etMoneyToRecharge.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // The keyboard's send action runs the same limit and large-amount path as the
                // recharge button. Returning false lets the default editor handling go on.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    //防沉迷充值限制以及越过充值提示
                    val isLimited = viewModel.checkRechargeLimit(antiIndulgeLimit, getRealRechargeMoney())
                    if (!isLimited) { //检查通过
                        //判断是否是大额充值
                        verifyLargeRecharge()
                    }
                }
                return false
            }
        })

        // 输入编辑框点击时取消所有选择
        binding.etMoneyToRecharge.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Tapping the box drops any tile selection, so the typed amount is used.
                onAmountInputClick()
            }
        })

        // 输入编辑框获取焦点时也取消所有选择
        binding.etMoneyToRecharge.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // Focus can arrive without a tap, e.g. from the keyboard, so focus clears the
                    // tile selection too.
                    onAmountInputClick()
                }
            }

        binding.tvRecharge.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //防沉迷充值限制以及越过充值提示
                val isLimited = viewModel.checkRechargeLimit(antiIndulgeLimit, getRealRechargeMoney())
                if (!isLimited) { //检查通过
                    //判断是否是大额充值
                    verifyLargeRecharge()
                }
            }
        })

        // Tapping the limit tip opens the anti-indulgence page.
        binding.tvLimitTip.setOnClickListener(ServiceClickListener)
        // tradeNo and rechargeModel are kept so that onResume can ask for the trade status after
        // an external payment app returns.
        viewModel.tradeNoData.observe(this) {
            tradeNo = it
        }
        viewModel.payResultCode.observe(this) {
            rechargeModel = it
        }
        // The dialog is skipped when the activity is finishing. The trade state is cleared either
        // way, so later resumes stop checking the status.
        viewModel.paySuccess.observe(this) {
            if (!this.isFinishing) {
                RechargeSuccessDialog.Factory.create(
                    isFromPlaceOrder,
                    isActivityPayValid()
                ).show(supportFragmentManager)
            }
            rechargeModel = ""
            tradeNo = ""

        }
    }

    /**
     * 检查活动支付类型是否匹配当前选择的支付方式
     */
    private fun isActivityPayValid(): Boolean {
        // The result is true only for activity type 3 when payType is 0 or matches the checked
        // radio (1 Alipay, 2 WeChat). With Huabei or UnionPay checked, only payType 0 gives true.
        if (activityType == 3) {
            when {
                payType == 0 -> return true
                binding.rbPayAlipay.isChecked && payType == 1 -> return true
                binding.rbPayWeixin.isChecked && payType == 2 -> return true
            }
        }
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every touch-down while the soft keyboard is showing hides it, before the event is
        // dispatched as usual.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val isShouldHide = KeyboardUtils.isSoftInputVisible(this)
            if (isShouldHide) {
                KeyboardUtils.hideSoftInput(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Each branch checks its radio and unchecks the other three, which keeps the four
            // radios exclusive. Only the WeChat and Alipay branches update the activity grid.
            R.id.ll_wxpay, R.id.rb_pay_weixin -> {
                binding.rbPayWeixin.isChecked = true
                binding.rbPayAlipay.isChecked = false
                binding.rbPayHuabei.isChecked = false
                binding.rbPayUp.isChecked = false
                if ((payType == 0 || payType == 2) && activityType == 3) {
                    binding.rvRechargeActivity.visibility = View.VISIBLE
                } else binding.rvRechargeActivity.visibility = View.GONE
            }
            R.id.ll_alipay, R.id.rb_pay_alipay -> {
                binding.rbPayAlipay.isChecked = true
                binding.rbPayWeixin.isChecked = false
                binding.rbPayHuabei.isChecked = false
                binding.rbPayUp.isChecked = false
                if ((payType == 0 || payType == 1) && activityType == 3) {
                    binding.rvRechargeActivity.visibility = View.VISIBLE
                } else binding.rvRechargeActivity.visibility = View.GONE

            }
            // Huabei and UnionPay leave the activity grid as it was.
            R.id.ll_hbpay, R.id.rb_pay_huabei -> {
                binding.rbPayHuabei.isChecked = true
                binding.rbPayAlipay.isChecked = false
                binding.rbPayWeixin.isChecked = false
                binding.rbPayUp.isChecked = false
            }

            R.id.ll_uppay, R.id.rb_pay_up -> {
                binding.rbPayUp.isChecked = true
                binding.rbPayHuabei.isChecked = false
                binding.rbPayAlipay.isChecked = false
                binding.rbPayWeixin.isChecked = false
            }

            R.id.tv_feedback -> {
                UserServiceProvider.service?.openMessageCenter()
            }
        }
    }

    /**
     * 注册支付结果接收者
     */
    private fun registerPayReceiver() {
        // The only action received is WXPAYSUCCESS, and it finishes the screen.
        val filter = IntentFilter()
        filter.addAction(WXPAYSUCCESS)
        registerReceiver(payResultReceiver, filter)
    }

    override fun onResume() {
        // Both loads run on every resume, so changes made on the server while the user was in
        // another app show up on return.
        super.onResume()
        loadRechargeInfo()
        loadPayConfig()
        if (!tradeNo.isNullOrEmpty()) {
            viewModel.checkPayStatus(token, tradeNo, rechargeModel)
        }
    }

    /**
     * 设置充值按钮启用/禁用状态
     */
    private fun setRechargeButtonEnabled(enabled: Boolean) {
        // A disabled button is also dimmed to 60% opacity.
        if (enabled) {
            binding.tvRecharge.isEnabled = true
            binding.tvRecharge.alpha = 1f
        } else {
            binding.tvRecharge.isEnabled = false
            binding.tvRecharge.alpha = 0.6f
        }
    }

    /**
     * 展示运营banner
     */
    private fun showRechargeBanner(data: ArrayList<RechargeBannerVO>?) {
        // Only the first banner is shown. Whenever a banner appears, the first-recharge message is
        // hidden.
        if (data.isNullOrEmpty()) {
            binding.ivAd.visibility = View.GONE
            return
        }
        binding.ivAd.visibility = View.VISIBLE
        binding.firstRechargehbMsg.visibility = View.GONE
        data[0].let { bannerVO ->
            binding.ivAd.loadImageUrl(this, bannerVO.img_path)
            BannerClickListener(bannerVO).run {
                binding.ivAd.setOnClickListener(this)
            }
        }
    }

    /**
     * Runs 50 ms after the last edit. With minMoney 10 and input "5", the text turns the warning
     * color, the warning reads 最低充值金额10.0元 (the Double prints with a decimal), and the button is
     * relabelled and disabled.
     */
    @SuppressLint("SetTextI18n")
    private val amountCheckTask = object : Runnable {
        override fun run() {
            val inputMoney = binding.etMoneyToRecharge.text.toString().trim()
            if (TextUtils.isEmpty(inputMoney)) return
            if (inputMoney.toDouble() < minMoney) {
                binding.etMoneyToRecharge.setTextColor(
                    DisplayUtils.getColorById(this@RechargeActivity, R.color.color_df_text_money)
                )
                binding.tvWarn.visibility = View.VISIBLE
                binding.tvWarn.text = "最低充值金额${minMoney}元"
                binding.tvRecharge.text = "最低起充金额为：${minMoney}元"
                setRechargeButtonEnabled(false)
            } else {
                binding.etMoneyToRecharge.setTextColor(
                    DisplayUtils.getColorById(this@RechargeActivity, R.color.color_df_text)
                )
                binding.tvWarn.visibility = View.INVISIBLE
                binding.tvWarn.text = ""
                binding.tvRecharge.text = "充值"
                setRechargeButtonEnabled(true)
            }
        }
    }

    /**
     * 点击充值提交
     */
    private fun submitRecharge(){

        // The pay context is set before the call so that the view model has the order and activity
        // flags. The first checked radio wins, in the order WeChat, Alipay, Huabei, UnionPay.
        // Alipay and Huabei submit only when alipayType is 2; otherwise nothing happens.
        viewModel.setPayContext(isFromPlaceOrder, isActivityPayValid())
        val money = getRealRechargeMoney()
            if (binding.rbPayWeixin.isChecked) {
                viewModel.rechargePay(
                    this@RechargeActivity,
                    token,
                    StringUtils.getMetaData("PARAM_RECHARGE_PAY_SOURCE").toString(),
                    money,
                    wxpayType,
                    "wx"
                )
            } else if (binding.rbPayAlipay.isChecked) {
                if (alipayType == 2) {
                    viewModel.rechargePay(
                        this@RechargeActivity,
                        token,
                        StringUtils.getMetaData("PARAM_RECHARGE_PAY_SOURCE").toString(),
                        money,
                        alipayType,
                        "alipay"
                    )
                }
            } else if (binding.rbPayHuabei.isChecked) {
                if (alipayType == 2) {
                    viewModel.rechargePay(
                        this@RechargeActivity,
                        token,
                        StringUtils.getMetaData("PARAM_RECHARGE_PAY_SOURCE").toString(),
                        money,
                        alipayType,
                        "huabei"
                    )
                }
            } else if (binding.rbPayUp.isChecked) {
                viewModel.rechargePay(
                    this@RechargeActivity,
                    token,
                    StringUtils.getMetaData("PARAM_RECHARGE_PAY_SOURCE").toString(),
                    money,
                    ysfType,
                    "uppay"
                )
            }
    }

    /**
     * 处理点击输入编辑框的逻辑，取消所有选择
     */
    private fun onAmountInputClick() {
        // Resetting rechargeMoney makes getRealRechargeMoney depend on the typed text. When text
        // is present, the button state is left as the watcher last set it.
        rechargeMoney = 0
        binding.etMoneyToRecharge.isCursorVisible = true
        moneyAdapter.clearSelection()

        // 如果编辑框内容为空，只设置按钮禁用
        val input = binding.etMoneyToRecharge.text.toString().trim()
        if (TextUtils.isEmpty(input)) {
            setRechargeButtonEnabled(false)
        }
    }

    /**
     * 支付结果接收者
     */
    private val payResultReceiver = object : BroadcastReceiver() {
        // Every WXPAYSUCCESS broadcast closes the screen.
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                WXPAYSUCCESS -> {
                    finish()
                }
            }
        }
    }

    /**
     * 限额提示点击监听
     */
    private object ServiceClickListener : View.OnClickListener {
        /**
         * Opens the anti-indulgence page through the user service when one is available.
         */
        override fun onClick(v: View) {
            UserServiceProvider.service?.openAntiIndulge()
        }
    }

    /**
     * banner条点击监听
     */
    private class BannerClickListener(
        private val vo: RechargeBannerVO
    ) : View.OnClickListener {
        /**
         * Opens the banner's url with its title, either as a web page or a native screen.
         */
        override fun onClick(v: View) {
            HomeNavigator.goToWebOrNative(vo.url!!, vo.title!!)
        }
    }

    /**
     * WXPAYSUCCESS is the action that registerPayReceiver listens for. REQUEST_CHECK_FACE_CODE is
     * passed to checkFace and matched in onActivityResult.
     */
    companion object {
        const val WXPAYSUCCESS = "wxpaysuccess"
        const val REQUEST_CHECK_FACE_CODE = 0x50B //人脸识别请求码
    }

}
