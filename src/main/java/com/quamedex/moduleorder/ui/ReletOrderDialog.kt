/*
 * Shows a confirmation dialog for renewing a rental order. newInstance packs five display strings
 * into the fragment arguments, and initView reads them back under the same keys into the bound
 * text views. The cancel button only dismisses; the OK button first runs the callback passed to
 * setPositiveCallBack, if one was set, and then dismisses.
 */
package com.quamedex.moduleorder.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.moduleorder.databinding.DialogReletOrderBinding

class ReletOrderDialog : QuameDexAppDialogFragment<DialogReletOrderBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogReletOrderBinding {
        // attachToRoot is false because the dialog fragment returns this view and the framework
        // attaches it.
        return DialogReletOrderBinding.inflate(inflater, container, false)
    }


    companion object {

        /**
         * 创建不带回调的实例
         */
        fun newInstance(
            gameZoneAndServerName: String?,
            shfs: String?,
            rentTime: String?,
            rentMoney: String?,
            payMoney: String?,
        ): ReletOrderDialog {
            // The keys must match the ones read in initView, and any value may be null.
            val args = Bundle().apply {
                putString("gameZoneAndServerName", gameZoneAndServerName)
                putString("shfs", shfs)
                putString("rentTime", rentTime)
                putString("rentMoney", rentMoney)
                putString("payMoney", payMoney)
            }
            // The instance has no OK action yet; chain setPositiveCallBack on the result to add
            // one.
            return ReletOrderDialog().apply { arguments = args }
        }
    }

    /**
     * Set through setPositiveCallBack; if it is unset (e.g. after the dialog is recreated), the
     * OK button only dismisses.
     */
    private lateinit var positiveBtnCallBack: () -> Unit

    /**
     * Returns the same dialog so the call can be chained after newInstance.
     */
    fun setPositiveCallBack(
        positiveCallBack: () -> Unit
    ): ReletOrderDialog {
        this.positiveBtnCallBack = positiveCallBack
        return this
    }


    override fun initView() {
        // getString with a default returns "" both for a missing key and for a key stored with
        // null, so the null values put in newInstance show as empty text.
        val gameZoneAndServerName = arguments?.getString("gameZoneAndServerName", "")
        val shfs = arguments?.getString("shfs", "")
        val rentTime = arguments?.getString("rentTime", "")
        val rentMoney = arguments?.getString("rentMoney", "")
        val payMoney = arguments?.getString("payMoney", "")

        binding.zoneServiceText.text = gameZoneAndServerName
        binding.shfsText.text = shfs
        // For example, a rentTime of "2" shows "2" followed by the hours suffix, and an empty
        // value shows the suffix alone.
        binding.timeText.text = "$rentTime"+"小时"
        binding.rentMoneyText.text = "￥$rentMoney"
        binding.finalMoneyText.text = "￥$payMoney"
        binding.cancelText.setOnClickListener {
            // dismissAllowingStateLoss does not throw if the host has already saved its state.
            dismissAllowingStateLoss()
        }
        binding.okText.setOnClickListener {
            // The isInitialized check is needed because reading an unset lateinit property throws
            // UninitializedPropertyAccessException.
            if (::positiveBtnCallBack.isInitialized) positiveBtnCallBack.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {

        setOutCancel(false)
    }
}
