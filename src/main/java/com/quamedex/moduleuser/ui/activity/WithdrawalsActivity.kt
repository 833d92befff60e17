/*
 * Runs the withdrawal screen for a user with a third-party quick pay binding. On every resume it
 * reads the cached binding flag: without it, a non-cancelable guide dialog appears; with it,
 * withdrawal type data is loaded and rendered as the card, balance, fee notes and quick-withdraw
 * row. Submitting checks the typed amount against the loaded balance, fills requestParams, then
 * opens PayDialogActivity for the pay password. A result of 1001 carrying a non-empty password
 * sends the request with that password added. On success the screen opens the success page and
 * closes.
 */
package com.quamedex.moduleuser.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libbase.display.argString
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.applyTopOffsetMargin
import com.quamedex.libcommon.helper.orZeroFloat
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.widget.titilebar.OnTitleBarClickListener
import com.quamedex.moduleuser.check.WithdrawalGuideUtils
import com.quamedex.moduleuser.databinding.UserActivityWithdrawalsBinding
import com.quamedex.moduleuser.ui.vm.WithdrawalsVM
import com.quamedex.moduleuser.vo.WithdrawalsTypeVO
import com.orhanobut.logger.Logger

/**
 * 提现页面
 */
@Route(path = "/user/withdrawals", extras = 2)
class WithdrawalsActivity : BaseAppCompatActivity<WithdrawalsVM, UserActivityWithdrawalsBinding>() {

    // 可提现金额
    private val userMoneyCache: Lazy<String> = argString("usermoney")
    /**
     * Reads the lazily resolved "usermoney" argument. It is shown only as the balance in
     * showWarningDialog; once data is loaded, the balance comes from withdrawalsType instead.
     */
    private fun getCachedMoney(): String = userMoneyCache.value

    // 提现类型数据
    private var withdrawalsType: WithdrawalsTypeVO? = null

    // 是否快速提现
    private var isQuickWithdraw: Int = 0

    // 当前用户是否绑定第三方快捷支付
    private var hasApiPay = false

    // 提现申请参数
    private var requestParams = mutableMapOf<String, Any>(
        "token" to getUserCache().get("user_token", "") as String,
    )

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity starts. Any result code other than 1001, including a cancel, is ignored.
     */
    private val payPwdLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 1001) {
            val payPwd = result.data?.getStringExtra("payPwd")
            if (!payPwd.isNullOrEmpty()) {
                submitWithdrawal(payPwd)
            }
        }
    }

    override fun getViewBinding(): UserActivityWithdrawalsBinding {
        return UserActivityWithdrawalsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.titleBar.applyTopOffsetMargin(this)
        // Starts at the smaller 14sp size. onTextChanged switches to 21sp once text is present and
        // back to 14sp when the field is empty.
        binding.etMoneyToWithdrawals.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // 获取当前用户是否绑定第三方快捷支付
        hasApiPay = getUserCache().boolean("user_has_apipay")
    }

    override fun initEvent() {
        // 返回
        binding.titleBar.onClickLeftIcon(object : OnTitleBarClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }
        })
        // 输入框限制保留两位小数
        binding.etMoneyToWithdrawals.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // 有输入时启用提现按钮并放大字号
                if (s.isNotEmpty()) {
                    binding.tvWithdrawals.isEnabled = true
                    binding.etMoneyToWithdrawals.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f)
                } else {
                    binding.tvWithdrawals.isEnabled = false
                    binding.etMoneyToWithdrawals.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }
            }

            override fun afterTextChanged(edt: Editable) {
                val text = edt.toString()

                // A missing dot (-1) or a leading dot (0) skips trimming, so ".123" is left as
                // typed.
                val posDot = text.indexOf(".")
                if (posDot <= 0) return

                // Removes the third digit after the dot, e.g. "12.345": posDot 2, 6-2-1=3 > 2, so
                // index 5 goes and "12.34" remains. The deletion re-fires this watcher, so pasted
                // longer fractions are cut one digit per pass.
                if (text.length - posDot - 1 > 2) edt.delete(posDot + 3, posDot + 4)
            }
        })
        // 点击虚拟键盘发送键后，直接提交
        binding.etMoneyToWithdrawals.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // The listener returns false, so the IME's default handling still runs after the
                // submit attempt.
                validateAndSubmit()
            }
            false
        }
        // 全部
        binding.tvAllWithdrawals.setOnClickListener {
           try {
               // Setting the text fires the TextWatcher, so the button enables and the two-decimal
               // trim applies to the filled balance.
               binding.etMoneyToWithdrawals.setText(
                   withdrawalsType?.money.orZeroFloat().toString()
               )
           }catch (e:Exception){
               Logger.d(e.toString())
           }
        }
        // 快速提现开关
        binding.swKsTx.setOnCheckedChangeListener { _, isChecked ->
            isQuickWithdraw = if (isChecked) 1 else 0
        }
        // X号
        binding.imgCloseAmount.setOnClickListener {
            binding.etMoneyToWithdrawals.setText("")
        }
        // 立即提现
        binding.tvWithdrawals.setOnClickListener {
            validateAndSubmit()
        }
        // 提现小问号
        binding.ivProblem.setOnClickListener {

            // Passes the fee and hour values set by renderWithdrawalsTypeResult. Before data loads
            // these are still the defaults 0f, 72, "1" and null.
            val intent = Intent(this@WithdrawalsActivity, TxProblemActivity::class.java)
            intent.putExtra("quilkfee", quickFee.toString())
            intent.putExtra("publicfee", publicFee.toString())
            intent.putExtra("withdraw_hours", withdrawHours)
            intent.putExtra("quickWithdraw_hours", quickWithdrawHours)
            intent.putExtra("beginHours", beginHours)
            intent.putExtra("endHours", endHours)
            startActivity(intent)
        }
    }

    override fun overrideStatusBar(isHideStatusBar: Boolean, isMLightMode: Boolean, color: Int) {
        // Ignores the flags it receives and always passes true for both.
        super.overrideStatusBar(true, true, color)
    }

    /**
     * Runs on every return to the screen, so coming back from the guide flow re-reads the flag and
     * reloads the data. This overwrites the value read in initView.
     */
    override fun onResume() {
        super.onResume()
        // 获取当前用户是否绑定第三方快捷支付
        hasApiPay = getUserCache().boolean("user_has_apipay")
        if (!hasApiPay) {
            showWarningDialog("", 0)
        } else {
            loadWithdrawalsType()
        }
    }

    /**
     * 展示提示弹框
     * @param msg 提示信息
     * @param type 弹框类型：0-完善资料 1-提示
     */
    private fun showWarningDialog(msg: String, type: Int) {

        // An empty cached amount is shown as "0".
        if (TextUtils.isEmpty(getCachedMoney())){
            binding.tvCanWithdrawals.text = "0"
        }else{
            binding.tvCanWithdrawals.text = getCachedMoney()
        }

        // The quick-withdraw row stays hidden while this dialog is up.
        binding.llQulityTx.visibility = View.GONE
        DialogBasicStyle.create {
            setTitle(if (type == 0) "完善资料" else "提示")
            setContent(if (type == 0) WithdrawalGuideUtils.buildBindTips() else msg)
            // Cancelling in either dialog type closes the screen. In type 1 the positive button
            // triggers no navigation.
            setNegativeButton("取消") {
                finish()
            }
            setPositiveButton(if (type == 0) "去完善" else "确定") {
                if (type == 0) {
                    WithdrawalGuideUtils.navigateToNextStep(this@WithdrawalsActivity)
                }
            }
            setCancelable(false)
        }.show(supportFragmentManager)
    }

    /**
     * 获取提现类型数据
     */
    private fun loadWithdrawalsType() {
        val queryMap = mutableMapOf<String, Any>(
            "token" to getUserCache().get("user_token", "") as String
        )
        // The loading flag is cleared in the observer whatever status comes back.
        loadingState.value = true
        viewModel.getWithdrawalsType(queryMap).observe(this) { result ->
            loadingState.value = false
            when (result.status) {
                // Status 1 requires result.data to be non-null; the !! throws otherwise.
                1 -> renderWithdrawalsTypeResult(result.data!!)
                // Statuses 1001 and 1010 show a non-cancelable notice that closes the screen on
                // confirm. Any other status only shows a toast.
                1001, 1010 -> DialogBasicStyle.create {
                    setTitle("温馨提示")
                    setContent(result.message.toString())
                    setPositiveButton("确定") {
                        finish()
                    }
                    setCancelable(false)
                }.show(supportFragmentManager)
                else -> showToast(result.message)
            }
        }
    }

    /**
     * Filled by renderWithdrawalsTypeResult and read by the help icon's intent and the success
     * intent.
     */
    private var beginHours: String? = null
    private var endHours: String? = null
    private var quickFee = 0f
    private var publicFee = 0f
    private var withdrawHours = 72
    private var quickWithdrawHours = "1"
    @SuppressLint("SetTextI18n")
    fun renderWithdrawalsTypeResult(data: WithdrawalsTypeVO) {
        // These four are assigned before the list check, so they update even when the list is
        // empty. Each must be non-null, or the !! or cast throws.
        withdrawHours = data.zhw_general_withdraw_hours!!
        quickWithdrawHours = data.zhwQuickWithdrawHours!!
        beginHours = data.zhwQuickWithdrawBegTime as String
        endHours = data.zhwQuickWithdrawEndTime as String
        if (data.list!!.isNotEmpty()) {
            binding.ivProblem.visibility = View.VISIBLE
            withdrawalsType = data
            // Only the first account in the list is shown.
            binding.tvBankNumber.setText(withdrawalsType?.list!![0].cardNum)
            binding.tvCanWithdrawals.text = withdrawalsType?.money.orZeroFloat().toString()
            // Scales the fee fraction to a percent for display, e.g. 0.5 becomes 50.0 and shows as
            // "50.0%".
            quickFee = (data.zhwQuickWithdrawFee!!.toFloat() * 100)!!
            publicFee = (data.withdrawFee!!.toFloat() * 100)!!
            // Arguments fill promel's five %s in order: the time window, the normal fee, normal
            // hours, the quick fee and quick hours.
            val promptHtml =String.format(
                promel,
                "($beginHours-$endHours)",
                publicFee.toString() + "%", withdrawHours, quickFee.toString() + "%",
                 quickWithdrawHours
            )!!
            binding.tvPromel.text = Html.fromHtml(promptHtml)
            // Only a switch value of 1 shows the row. isQuickWithdraw keeps whatever the switch
            // last set.
            if (data.zhwQuickWithdrawSwitch==1) {
                binding.llQulityTx.visibility = View.VISIBLE
            } else {
                binding.llQulityTx.visibility = View.GONE
            }
        } else {
            binding.ivProblem.visibility = View.GONE
            // withdrawalsType stays unset here, so validateAndSubmit does nothing until a later
            // load returns a non-empty list.
            showWarningDialog("获取绑定账号信息失败，请重试", 1)
        }
    }

    /**
     * HTML template rendered through Html.fromHtml, with five %s placeholders.
     */
    private val promel ="①暂时只支持支付宝提现，提现时间为周一到周五<font color=\"#F6194F\">%s</font>。<br>" +
            "  ②非快速提现<font color=\"#F6194F\">%s</font>手续费，%s小时内到账。 <br>" +
            " ③快速提现需满50元可使用，<font color=\"#F6194F\">%s</font>手续费，<font color=\"#F6194F\">%s</font>小时内到账。"


    /**
     * 检查并提交提现
     */
    private fun validateAndSubmit() {
        // Returns silently until renderWithdrawalsTypeResult has stored data with a non-empty
        // list.
        if (withdrawalsType == null) {
            return
        }
        val payMoney = binding.etMoneyToWithdrawals.text.toString().trim()
        // Non-numeric text becomes NaN, and NaN >= 0 is false, so "abc" gets the toast. Negative
        // values are rejected too, while "0" passes.
        if (payMoney.isNullOrEmpty() || !((payMoney.toFloatOrNull() ?: Float.NaN) >= 0)) {
            showToast("请输入提现金额")
            return
        }
        // Checks against the server balance, e.g. "100.5" against "100" shows the over-balance
        // toast.
        if (payMoney.toFloat() > withdrawalsType!!.money!!.toFloat()) {
            showToast("输入金额超出实际可提现余额，请重新输入")
            return
        }
        // Rebuilds the map on each attempt, so a payPass from an earlier attempt is dropped.
        // category is always "0".
        requestParams = mutableMapOf(
            "token" to getUserCache().get("user_token", "") as String,
            "money" to payMoney,
            "category" to "0",
            "isquick" to isQuickWithdraw,
        )
        val intent = Intent(this@WithdrawalsActivity, PayDialogActivity::class.java)
        payPwdLauncher.launch(intent)
    }

    /***
     * 提交提现申请
     */
    private fun submitWithdrawal(payPwd: String) {
        // Adds the password to the map built by the latest validateAndSubmit call, so that call
        // must come first.
        requestParams["payPass"] = payPwd
        loadingState.value = true
        viewModel.getWithdrawalsResult(requestParams).observe(this) { result ->
            loadingState.value = false
            // A status of 1 with null data leads to neither navigation nor a toast. message must
            // be a non-null String for the cast to succeed.
            if (result.status == 1) {
                val msg = result.message as String
                val data = result.data
                if (data != null){
                    val intent =
                        Intent(this@WithdrawalsActivity, WithdrawalsSuccessActivity::class.java)
                    intent.putExtra("txfs", data.cn)
                    intent.putExtra("txsqje", data.money)
                    intent.putExtra("sxf", data.fee)
                    intent.putExtra("withDrawFee",data.withDrawFee)
                    intent.putExtra("msg", msg)
                    intent.putExtra("isquick", isQuickWithdraw)
                    intent.putExtra("withdraw_hours", withdrawHours)
                    startActivity(intent)
                    finish()
                }

            } else {
                showToast(result.message)
            }
        }
    }

}
