/*
 * Shows a dialog with a minor's remaining daily order hours and monthly recharge allowance, built
 * from an AntiIndulgeDetailBean that newInstance places in the arguments Bundle. initView reads
 * the bean back and closes at once if it is absent. It reveals each row only when its value
 * differs from -1. Both buttons close the dialog; one then routes to the anti-indulge page, the
 * other may save a flag.
 */
package com.quamedex.modulehome.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.helper.formatUserName
import com.quamedex.libcommon.helper.orZeroDouble
import com.quamedex.modulecommonex.vo.AntiIndulgeDetailBean
import com.quamedex.modulehome.databinding.DialogAntiIndulgeBinding

class AntiIndulgeDialog :
    QuameDexAppDialogFragment<DialogAntiIndulgeBinding>() {
    companion object Factory {
        /**
         * Stores the bean under "data" so initView can read it from the fragment arguments, which
         * survive fragment recreation.
         */
        fun newInstance(antiDetailBean: AntiIndulgeDetailBean): AntiIndulgeDialog{
            val bundle = Bundle().apply {
                putSerializable("data",antiDetailBean)
            }
            return AntiIndulgeDialog().apply {
                arguments = bundle
            }
        }
    }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?)
    = DialogAntiIndulgeBinding.inflate(inflater)

    override fun initView() {
        // A missing or wrong-typed argument yields null, and the dialog dismisses before any view
        // is touched.
        val antiDetailBean = arguments?.getSerializable("data") as? AntiIndulgeDetailBean
        antiDetailBean ?: kotlin.run {
            dismiss()
            return
        }
        binding.tvTip.text = "尊敬的${formatUserName(antiDetailBean.userName)}用户，根据防沉迷系统要求 ，您今日下单及充值剩余额度如下，请合理安排您的下单行为"

        // -1 marks a limit that does not apply, so the row keeps its layout visibility; e.g.
        // orderLessH 2.5 shows "2.5小时".
        if(antiDetailBean.orderData?.orderLessH.orZeroDouble() != -1.0){
            binding.fblDaySurplusTime.visibility = View.VISIBLE
            binding.tvDaySurplusTime.text = "今日游戏剩余时长:${antiDetailBean.orderData?.orderLessH}小时"
        }

        if(antiDetailBean.rechargeData?.moneyMonthLess.orZeroDouble() != -1.0){
            binding.fblMonthRechargeSurplus.visibility = View.VISIBLE
            binding.tvMonthRechargeSurplus.text = "本月充值剩余额度:${antiDetailBean.rechargeData?.moneyMonthLess}元"
        }
        binding.tvMyAntiIndulge.setOnClickListener {
            dismiss()
            ARouter.getInstance().build("/user/anti_indulge").navigation()
        }

        binding.btnDialogOk.setOnClickListener {
            dismiss()
            // Dismissal happens on every tap, while the day-limit flag is written to userCache
            // only when the checkbox is ticked.
            if(binding.cbAgreement.isChecked){
                userCache.put("isAntiIndulgeDayLimit",true)
            }
        }
    }

    override fun initData() {
        setOutCancel(false)
    }
}
