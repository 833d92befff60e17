/*
 * Shows a recharge success dialog and runs a countdown from CountDownViewModel, writing each tick
 * into tvTime. When the countdown ends, it dismisses itself, opens RechargeStateActivity with a
 * success result unless the flow came from placing an order, and finishes the host activity.
 * Instances come from Factory.create, which stores the two flags in the arguments that initView
 * reads back.
 */
package com.quamedex.modulepay.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.modulepay.databinding.DialogRechargeSuccessBinding
import com.quamedex.modulepay.ui.activity.RechargeStateActivity

class RechargeSuccessDialog : QuameDexAppDialogFragment<DialogRechargeSuccessBinding>() {

    /**
     * Build through create so that the flags live in arguments, which the framework restores when
     * it recreates the dialog.
     */
    companion object Factory {

        fun create(isFromPlaceOrder: Boolean, activityOpen: Boolean) =
            RechargeSuccessDialog().apply {
                val bundle = Bundle()
                bundle.putBoolean("isFromPlaceOrder", isFromPlaceOrder)
                bundle.putBoolean("activityOpen", activityOpen)
                arguments = bundle
            }
    }

    /**
     * isShareVM is fixed to false, so the view model lives in the dialog's own store, not the
     * activity's.
     */
    private val viewModel by lazy {
        val isShareVM = false
        val viewModelStore =
            if (isShareVM) requireActivity().viewModelStore else this@RechargeSuccessDialog.viewModelStore
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory())[CountDownViewModel::class.java]
    }

    override fun initView() {
        val isFromPlaceOrder = arguments?.getBoolean("isFromPlaceOrder",false)
        val isActivityOpen = arguments?.getBoolean("activityOpen",false)
        // This needs arguments from create; without them both flags are null and this unwrap
        // throws.
        if (isFromPlaceOrder!!) {
            binding.tvPlaceRechargeTip.visibility = View.VISIBLE
        }
        viewModel.startCountDown(3, 0, object : CountDownListener {
            override fun tick(time: Long) {
                binding.tvTime.text = "(${time})"
            }

            override fun finish() {

                // Allowing state loss lets the dismiss run even if the countdown ends after state
                // has been saved.
                dismissAllowingStateLoss()
                //支付成功时，如果是从下单界面打开的RechargeStateActivity, 则不重复打开；
                if (!isFromPlaceOrder) {
                    val intent = Intent(mContext, RechargeStateActivity::class.java)
                    intent.putExtra("success", true)
                    intent.putExtra("msg", "支付成功")
                    intent.putExtra("activityOpen", isActivityOpen)
                    startActivity(intent)
                }
                // The host activity finishes in both branches, after any new activity has been
                // started.
                requireActivity().finish()
            }
        })
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogRechargeSuccessBinding.inflate(inflater, container, false)

    override fun initData() {
        setOutCancel(false)
    }
}
