/*
 * Presents the first-time anti-addiction notice, listing order and recharge restrictions from an
 * AntiIndulgeDetailBean that newInstance places in the arguments Bundle. initView reveals each
 * restriction row only when both of its values differ from -1, together with its section title.
 * Time windows are formatted as clock times, and a link opens a web page about the system. The OK
 * button starts disabled, and a CountDownViewModel drives its label until finish enables it, so
 * the user cannot close the notice straight away.
 */
package com.quamedex.modulehome.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.libcommon.R
import com.quamedex.libcommon.helper.orZeroDouble
import com.quamedex.libcommon.helper.orZeroInt
import com.quamedex.libcommon.helper.orZeroLong
import com.quamedex.libcommon.util.DateUtils
import com.quamedex.modulecommonex.vo.AntiIndulgeDetailBean
import com.quamedex.modulehome.databinding.DialogAntiIndulgeFirstBinding

class AntiIndulgeFirstDialog :
    QuameDexAppDialogFragment<DialogAntiIndulgeFirstBinding>() {

    companion object Factory {
        fun newInstance(antiDetailBean: AntiIndulgeDetailBean): AntiIndulgeFirstDialog{
            val bundle = Bundle().apply {
                putSerializable("data",antiDetailBean)
            }
            return AntiIndulgeFirstDialog().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Obtained through this fragment's own ViewModelStore with the default factory, so the
     * countdown is tied to this dialog rather than the activity.
     */
    private val viewModel  by lazy {
        ViewModelProvider(
            if (false) requireActivity().viewModelStore else this.viewModelStore,
            ViewModelProvider.NewInstanceFactory() // 使用默认的 ViewModel 工厂
        ).get(CountDownViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?)
            = DialogAntiIndulgeFirstBinding.inflate(inflater)

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Without a valid bean no restriction can be shown, so the dialog closes immediately.
        val antiDetailBean = arguments?.getSerializable("data") as? AntiIndulgeDetailBean
        antiDetailBean ?: kotlin.run {
            dismiss()
            return
        }

        binding.tvDialogMsg.text = "为保护未成年人的身心健康，结合法规要求，未满18周岁的用户都将受到${DisplayUtils.getStringById(dialogContext,R.string.shadow_app_name)}防沉迷系统的限制。根据您当前的实名年龄，即日起，您的下单及充值将会受到以下限制："

        // Both window ends must differ from -1; the row and the shared order title become visible
        // together.
        if(antiDetailBean.orderData?.rent_time_day_begin.orZeroLong() != -1L &&  antiDetailBean.orderData?.rent_time_day_end.orZeroLong() != -1L) {
            binding.tvOrderTitle.visibility = View.VISIBLE
            binding.tvOrderLimit1.visibility = View.VISIBLE
            // The stored times are multiplied by 1000 before formatting, e.g. 79200 becomes
            // 79200000 ms.
            binding.tvOrderLimit1.text = "每日" +
                    "${DateUtils.formatMillis(antiDetailBean.orderData?.rent_time_day_begin.orZeroLong() * 1000,DateUtils.timePattern)}——"+
                    "${DateUtils.formatMillis(antiDetailBean.orderData?.rent_time_day_end.orZeroLong() * 1000,DateUtils.timePattern)}"+
                    "禁止下单"
        }

        // Shares tvOrderTitle with the window row, so the title shows if either order limit
        // applies.
        if(antiDetailBean.orderData?.dingdan_hour_day.orZeroDouble() != -1.0 && antiDetailBean.orderData?.dingdan_hour_holiday.orZeroDouble() != -1.0){
            binding.tvOrderTitle.visibility = View.VISIBLE
            binding.tvOrderLimit2.visibility = View.VISIBLE
            binding.tvOrderLimit2.text = "每日下单时长不得超过${antiDetailBean.orderData?.dingdan_hour_day}小时（节假日${antiDetailBean.orderData?.dingdan_hour_holiday}小时）"
        }

        // Same rule as the order window: both start_time and end_time must differ from -1, scaled
        // by 1000 for formatting.
        if(antiDetailBean.rechargeData?.start_time.orZeroLong() != -1L &&  antiDetailBean.rechargeData?.end_time.orZeroLong() != -1L){
            binding.tvRechargeTitle.visibility = View.VISIBLE
            binding.tvRechargeLimit1.visibility = View.VISIBLE
            binding.tvRechargeLimit1.text = "每日" +
                    "${DateUtils.formatMillis(antiDetailBean.rechargeData?.start_time.orZeroLong() * 1000,DateUtils.timePattern)}——"+
                    "${DateUtils.formatMillis(antiDetailBean.rechargeData?.end_time.orZeroLong() * 1000,DateUtils.timePattern)}" +
                    "禁止充值"
        }

        // Daily and monthly amounts are checked as integers, and both must differ from -1 before
        // the recharge amount row appears.
        if(antiDetailBean.rechargeData?.moneyDay.orZeroInt() != -1 && antiDetailBean.rechargeData?.moneyMonth.orZeroInt() != -1){
            binding.tvRechargeTitle.visibility = View.VISIBLE
            binding.tvRechargeLimit2.visibility = View.VISIBLE
            binding.tvRechargeLimit2.text = "单次充值金额不得超过${antiDetailBean.rechargeData?.moneyDay}元；每月不得超过${antiDetailBean.rechargeData?.moneyMonth}元"
        }

        binding.tvAntiIndulgeProtocol.text = "《"+ DisplayUtils.getStringById(dialogContext,R.string.shadow_app_name) +"防沉迷系统》"
        binding.tvAntiIndulgeProtocol.setOnClickListener {
            dismiss()
            // Closes the dialog first, then passes the page title and a protocol URL read from
            // string resources to the web route.
            ARouter.getInstance().build("/web/system_web")
                .withString("title", "${DisplayUtils.getStringById(dialogContext,R.string.shadow_app_name)}防沉迷系统")
                .withString("url", DisplayUtils.getStringById(dialogContext,R.string.app_anti_indulge_protocol))
                .navigation()
        }

        // 倒计时结束前按钮不可点击
        binding.btnDialogOk.isEnabled = false

        binding.btnDialogOk.setOnClickListener {
            dismiss()
        }

        // The listener runs on each tick and at the end; since it touches binding, it relies on
        // the view still existing when called.
        viewModel.startCountDown(5, 1, object : CountDownListener {
            override fun finish() {
                binding.btnDialogOk.text = "我知道了"
                binding.btnDialogOk.isEnabled = true
            }

            // Keeps the button disabled and shows the seconds left, e.g. "我知道了（3s）".
            override fun tick(seconds: Long) {
                binding.btnDialogOk.text = "我知道了（${seconds}s）"
                binding.btnDialogOk.isEnabled = false
            }
        })
    }

    /**
     * Called as part of setup to mark the dialog as not cancelable from outside, like
     * AntiIndulgeDialog.
     */
    override fun initData() {
        setOutCancel(false)
    }
}
