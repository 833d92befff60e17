/*
 * Shows a rebate offer whose description comes from the user cache and whose order button depends
 * on the type argument. Type "1" shows a fixed label, "2" follows a countdown posted on an event
 * bus, and other values keep the layout's label. The order button runs goOrderAction and the close
 * icon runs closeAction, each after dismissing.
 */
package com.quamedex.modulehome.ui.rp

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.argString
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.DialogActivitiesFirstOrderRebateBinding
import com.jeremyliao.liveeventbus.LiveEventBus

class ActivitiesRebateDialog :
    QuameDexAppDialogFragment<DialogActivitiesFirstOrderRebateBinding>() {
    companion object {
        fun newInstance(type: String): ActivitiesRebateDialog {
            val fragment = ActivitiesRebateDialog()
            val args = Bundle()
            args.putString("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    /** 点击立即下单点击事件 */
    var goOrderAction: (() -> Unit)? = null

    /** 点击关闭点击事件 */
    var closeAction: (() -> Unit)? = null

    /**
     * Read lazily from the Bundle under the key that newInstance writes.
     */
    private val type: String by argString("type")

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): DialogActivitiesFirstOrderRebateBinding {
        return DialogActivitiesFirstOrderRebateBinding.inflate(inflater)
    }

    override fun initData() {
        setOutCancel(false)
        setAnimStyle(R.style.DialogAnimationScaleToCenter)
    }

    override fun initView() {
        //此处设置文案
        binding.tvConsumeDec.text =
            userCache.string("user_rp_rebate_activities_desc")
        if (type == "1") {
            binding.btnGoOrder.text = "马上下单"
        } else if (type == "2") {
            // Each posted value is the number of seconds left. A positive value redraws the label,
            // while zero or less resets it and dismisses without calling closeAction.
            LiveEventBus.get(
                "tag_activities_countdown",
                Long::class.java
            )
                .observe(
                    this
                ) { s ->
                    if (s!! > 0) {
                        setCountdownText(s.toInt())
                    } else {
                        binding.btnGoOrder.text = "立即下单"
                        dismiss()
                    }
                }
        }

        binding.ivClose.setOnClickListener {
            dismiss()
            closeAction?.invoke()
        }

        binding.btnGoOrder.setOnClickListener {
            dismiss()
            goOrderAction?.invoke()
        }
    }

    /**
     * Splits the seconds into hours, minutes and seconds without zero padding, so 3725 gives
     * "1:2:5". The size span starts at 5, just past the four label characters and the newline, so
     * only the time line is drawn at 11 dp.
     */
    private fun setCountdownText(remainingTime: Int) {
        val hour = remainingTime / 3600
        val minutes = (remainingTime % 3600) / 60
        val seconds = ((remainingTime % 3600) % 60)
        val sb = SpannableStringBuilder(
            "立即下单\n$hour:$minutes:$seconds"
        )
        sb.setSpan(AbsoluteSizeSpan(11, true), 5, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.btnGoOrder.text = sb
    }

}
