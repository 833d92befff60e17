/*
 * Shows one time-limited red packet with its threshold, its amount and a seconds countdown, and
 * closes itself when the countdown ends. newInstance packs a type string and the TimeLimitHBVO
 * into the arguments. initView dismisses if the arguments are missing, if the cached remaining
 * time is not positive, or if the packet is absent. The countdown runs in a CountDownViewModel
 * held in this fragment's store, and its tick callback rewrites the countdown text.
 */
package com.quamedex.modulehome.ui.rp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.libcommon.R
import com.quamedex.libcommon.helper.formatMoney
import com.quamedex.modulehome.databinding.DialogActivitiesTimeLimitOneBinding
import com.quamedex.modulehome.vo.TimeLimitHBVO

/**
 * 限时红包一条弹窗
 */
class ActivitiesTimeLimitOneDialog : QuameDexAppDialogFragment<DialogActivitiesTimeLimitOneBinding>() {
    var onConfirmCallback: (() -> Unit)? = null


    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): DialogActivitiesTimeLimitOneBinding {
        return DialogActivitiesTimeLimitOneBinding.inflate(inflater)
    }

    override fun initView() {
        val arguments = this.arguments
        if (arguments == null) {
            dismiss()
            return
        }
        // The starting seconds come from the user cache, not from the packet; a value of 0 or less
        // leaves nothing to count.
        val time = userCache.int("user_limitredpacket_remain_time")
        if (time <= 0) {
            dismiss()
            return
        }
        val dataTimeLimit = arguments.getSerializable("countdown_rp") as? TimeLimitHBVO
        if (dataTimeLimit == null) {
            dismiss()
            return
        }
        val type = arguments.getString("type")
        // A null, empty or "0" threshold reads as no threshold. A threshold of "50", for example,
        // shows 满50元可用.
        if (dataTimeLimit.use_threshold.isNullOrEmpty() || "0" == dataTimeLimit.use_threshold) {
            binding.tvLimitRedDec.text = "无门槛红包"
        } else {
            binding.tvLimitRedDec.text = "满" + dataTimeLimit.use_threshold + "元可用"
        }
        binding.tvLimitRedPrice.text = formatMoney(dataTimeLimit.money)
        binding.tvCountDown.text = time.toString() + "s后失效"
        // Type "1" and type "2" each choose a button label; any other value keeps the text from
        // the layout.
        if ("1" == type) {
            binding.btnDialogOk.text = "开心收下"
        } else if ("2" == type) {
            binding.btnDialogOk.text = "我知道了"
        }
        binding.btnDialogOk.setOnClickListener {
            dismiss()
            onConfirmCallback?.invoke()
        }
        // The cancel icon only dismisses the dialog; it does not call onConfirmCallback.
        binding.ivCancel.setOnClickListener {
            dismiss()
        }
        // finish dismisses the dialog, and tick replaces the text with the seconds it receives.
        countDownViewModel.startCountDown(time, 0, object : CountDownListener {
            override fun finish() {
                dismiss()
            }

            override fun tick(seconds: Long) {
                binding.tvCountDown.text = seconds.toString() + "s后失效"
            }
        })
    }

    override fun initData() {
        isOutCancel = false
        setAnimStyle(R.style.DialogAnimationScaleToCenter)
    }

    companion object Factory {
        fun newInstance(type: String, countdownTimeRP: TimeLimitHBVO): ActivitiesTimeLimitOneDialog {
            return ActivitiesTimeLimitOneDialog().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                    putSerializable("countdown_rp", countdownTimeRP)
                }
            }
        }
    }

    /**
     * 倒计时的viewModel
     */
    private val countDownViewModel by lazy {
        val viewModelStore = if (false) {
            requireActivity().viewModelStore
        } else {
            this.viewModelStore
        }
        // NewInstanceFactory builds the view model with its no-argument constructor. get returns
        // one instance per store and class, so later accesses reuse the same countdown.
        return@lazy ViewModelProvider(
            viewModelStore,
            ViewModelProvider.NewInstanceFactory()
        ).get(CountDownViewModel::class.java)
    }

}
