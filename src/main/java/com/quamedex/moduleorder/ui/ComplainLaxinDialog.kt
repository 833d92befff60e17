/*
 * Warns that cancelling the order takes back the red packets granted with it, showing the count
 * from the arguments. The confirm and keep choices are handed back through callbacks set with
 * setCallbacks.
 */
package com.quamedex.moduleorder.ui

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.display.argInt
import com.quamedex.moduleorder.databinding.DialogComplainLaxinBinding

class ComplainLaxinDialog : QuameDexAppDialogFragment<DialogComplainLaxinBinding>() {

    companion object Factory {

        fun newInstance(hbNum: Int): ComplainLaxinDialog {
            val dialog = ComplainLaxinDialog()
            val args = Bundle()
            args.putInt("hbNum", hbNum)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Read from the hbNum argument written by newInstance.
     */
    private val hbNum: Int by argInt("hbNum")
    private var tsCallBack: (() -> Unit)? = null
    private var keepPacket: (() -> Unit)? = null
    /**
     * HTML template whose %s receives hbNum; for hbNum 3, the count 3 is shown in red, followed by
     * a line break.
     */
    private val messageFormat = "系统为该订单赠送了<font color=\"#F7472E\">%s</font>个红包<br>若撤销该订单，则系统将收回赠送的红包"

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogComplainLaxinBinding {
        return DialogComplainLaxinBinding.inflate(inflater, container, false)
    }

    /**
     * Returns this so it can be chained onto newInstance.
     */
    fun setCallbacks(tsCallBack: () -> Unit, keepPacket: () -> Unit): ComplainLaxinDialog {
        this.tsCallBack = tsCallBack
        this.keepPacket = keepPacket
        return this
    }

    override fun initView() {
        binding.tvDialogMsg.text = Html.fromHtml(String.format(messageFormat, hbNum))
        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnDialogOk.setOnClickListener {
            // Runs the callback before dismissing; a null callback means the click only dismisses.
            tsCallBack?.invoke()
            dismissAllowingStateLoss()
        }
        binding.btnDialogCancel.setOnClickListener {
            keepPacket?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {
        setOutCancel(true)
    }

}
