/*
 * Shows up to two red packets in one dialog: a time-limited packet that counts down from a cached
 * remaining-seconds value, and an optional long-validity packet whose validity is shown in days.
 * newInstance puts both packets into the arguments bundle, and initView reads them back and fills
 * the threshold and price texts for each section. initView also starts a CountDownViewModel
 * countdown whose ticks update the seconds label. When the countdown finishes, the dialog
 * dismisses itself if there is no long-validity packet; otherwise it hides only the countdown
 * section. Callers assign onUseCallback and onDismissCallback after construction, and the buttons
 * call them after dismissing.
 */
package com.quamedex.modulehome.ui.rp

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.libcommon.R
import com.quamedex.libcommon.helper.formatNumber
import com.quamedex.modulehome.databinding.DialogActivitiesTimeLimitTwoBinding
import com.quamedex.modulehome.vo.TimeLimitHBVO

/**
 * 限时红包 弹框
 */
class ActivitiesTimeLimitTwoDialog :
    QuameDexAppDialogFragment<DialogActivitiesTimeLimitTwoBinding>() {

     /**
      * Called after the confirm button dismisses the dialog, but not by the close icon; the
      * JvmName annotation makes the Java setter setOnDismissAction.
      */
     @set:JvmName("setOnDismissAction") var onDismissCallback: (() -> Unit)? = null
     /**
      * Called after dismissing, by the use button of either packet section.
      */
     var onUseCallback: (() -> Unit)? = null

    companion object {
        /**
         * Only countdown_rp is required by initView; longer_rp may fail to cast to null, and then
         * the long-validity section stays in its layout default.
         */
        fun newInstance(
            countdownTimeRP: TimeLimitHBVO,
            longerTimeRP: TimeLimitHBVO
        ): ActivitiesTimeLimitTwoDialog {
            val fragment = ActivitiesTimeLimitTwoDialog()
            val args = Bundle().apply {
                putSerializable("countdown_rp", countdownTimeRP)
                putSerializable("longer_rp", longerTimeRP)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogActivitiesTimeLimitTwoBinding {
        return DialogActivitiesTimeLimitTwoBinding.inflate(inflater)
    }

    /**
     * Scoped to this fragment's own viewModelStore, so the countdown belongs to this dialog
     * instance.
     */
    private val countDownViewModel: CountDownViewModel by lazy {
        ViewModelProvider(
            viewModelStore, ViewModelProvider.NewInstanceFactory()
        )[CountDownViewModel::class.java]
    }

    override fun initView() {

        val args = arguments
        if (args == null) {
            dismiss()
            return
        }
        // A missing or wrong-typed countdown packet leaves nothing to show, so the dialog closes
        // immediately.
        val countdownTimeRP = arguments?.getSerializable("countdown_rp") as? TimeLimitHBVO
        val longerTimeRP = arguments?.getSerializable("longer_rp") as? TimeLimitHBVO
        if (countdownTimeRP == null) {
            dismiss()
            return
        }
        //限时红包
        val expressionRP =
            userCache.int("user_limitredpacket_remain_time")
        // The remaining seconds come from userCache, not from the packet, and a value of zero or
        // less hides only the countdown section.
        if (expressionRP > 0) {//表示限时红包还在有效期内
            //显示限时红包
            if (countdownTimeRP.use_threshold.isNullOrEmpty() || "0" == countdownTimeRP.use_threshold) {
                binding.tvUseThreshold.text = "无门槛红包"
            } else {
                binding.tvUseThreshold.text = "满${countdownTimeRP.use_threshold}元可用"
            }

            // When the formatted amount has a decimal point after its first character, the integer
            // part is enlarged to 16dp. For example, "12.5" spans 0 to 2, so "12" is enlarged and
            // ".5" keeps the layout size. An amount without a point gets no span.
            val priceTag = SpannableStringBuilder(formatNumber(countdownTimeRP.money))
            if (formatNumber(countdownTimeRP.money).indexOf(".") > 0) {
                priceTag.setSpan(
                    AbsoluteSizeSpan(16, true),
                    0,
                    formatNumber(countdownTimeRP.money).indexOf("."),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            binding.tvPrice.text = priceTag
            // The starting value is written immediately so the label is not blank before the first
            // tick.
            binding.tvOuttime.text = expressionRP.toString()
            binding.tvImmediateUse.setOnClickListener {
                dismiss()
                onUseCallback?.invoke()
            }
            countDownViewModel.startCountDown(expressionRP, 0, object : CountDownListener {
                override fun tick(seconds: Long) {
                    binding.tvOuttime.text = seconds.toString()
                }

                override fun finish() {
                    // Without a second packet the dialog would be empty, so it closes; otherwise
                    // only the expired section disappears.
                    if (longerTimeRP == null) {
                        //隐藏
                        dismiss()
                    } else {
                        binding.llCountdownHb.visibility = View.GONE
                    }
                }

            })
        } else {
            binding.llCountdownHb.visibility = View.GONE
        }
        //超长期效红包
        if (longerTimeRP != null) {
            // This section is made visible only when a long-validity packet exists.
            binding.llLongerHb.visibility = View.VISIBLE
            if (longerTimeRP.use_threshold.isNullOrEmpty() || "0" == longerTimeRP.use_threshold) {
                binding.tvUseThreshold1.text = "无门槛红包"
            } else {
                binding.tvUseThreshold1.text = "满${longerTimeRP.use_threshold}元可用"
            }

            val priceTag = SpannableStringBuilder(formatNumber(longerTimeRP.money))
            if (formatNumber(longerTimeRP.money).indexOf(".") > 0) {
                priceTag.setSpan(
                    AbsoluteSizeSpan(16, true),
                    0,
                    formatNumber(longerTimeRP.money).indexOf("."),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            binding.tvPrice1.text = priceTag
            // count_down is divided by 86400, so a value of 259200 shows as 3 days.
            binding.tvOuttime1.text = "有效期" + (longerTimeRP.count_down / (3600 * 24)) + "天"
            binding.tvImmediateUse1.setOnClickListener {
                dismiss()
                onUseCallback?.invoke()
            }
        }
        // Only this button fires onDismissCallback; the close icon below just dismisses.
        binding.btnDialogOk.setOnClickListener {
            dismiss()
            onDismissCallback?.invoke()
        }
        binding.ivCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun initData() {
        setOutCancel(false)
        setAnimStyle(R.style.DialogAnimationScaleToCenter)
    }
}
