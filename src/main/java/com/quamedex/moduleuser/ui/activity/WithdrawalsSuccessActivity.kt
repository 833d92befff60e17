/*
 * Shows a withdrawal result built entirely from launch arguments: method, requested amount, fee, a
 * message and the processing hours. initView reads each one by key through property delegates and
 * writes it into the matching views. The title bar's left button closes the screen.
 */
package com.quamedex.moduleuser.ui.activity

import android.view.View
import com.quamedex.libbase.display.argInt
import com.quamedex.libbase.display.argString
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityWithdrawalsSuccessBinding
import com.quamedex.moduleuser.ui.vm.WithdrawalsSuccessVM

class WithdrawalsSuccessActivity : BaseAppCompatActivity<WithdrawalsSuccessVM, UserActivityWithdrawalsSuccessBinding>() {
    override fun initEvent() {
        binding.titleBar.setTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }
        })
    }

    override fun getViewBinding(): UserActivityWithdrawalsSuccessBinding {
        return UserActivityWithdrawalsSuccessBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setTitle("提现成功")
        val txfs by argString("txfs")
        val txsqje by argString("txsqje")
        val sxf by argString("sxf")
        val withDrawFee by argString("withDrawFee")
        val msg by argString("msg")
        val isQuick by argInt("isquick")
        val withdrawHours by argInt("withdraw_hours")
        binding.tdWithdrawalsTxfs.text = txfs
        binding.tvWithdrawalsTxshje.text = txsqje
        binding.tvWithdrawalsTxsxf.text = sxf
        // The message replaces the layout's text only for quick withdrawals, meaning an "isquick"
        // value of 1.
        if (isQuick == 1) {
            binding.tdOrderConfirmMsg.text = msg
        }
        // The hours go into the user_withdrawfee string resource as text, so 72 becomes "72",
        // alongside the fee string.
        binding.tvWithdrawFee.text =
            getString(R.string.user_withdrawfee, withdrawHours.toString(), withDrawFee)
    }
}
