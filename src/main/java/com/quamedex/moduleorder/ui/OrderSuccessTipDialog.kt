/*
 * Shows a non-cancelable order-success notice whose confirm button stays disabled until a
 * countdown run by CountDownViewModel finishes. The complaint-window message is built from the
 * "typeTime" argument that newInstance stores, and a switch row is shown only when a cached user
 * flag is false. On confirm, the switch state goes to the callback given through
 * setPositiveCallBack, then the countdown is cancelled and the dialog is dismissed.
 */
package com.quamedex.moduleorder.ui

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.moduleorder.databinding.DialogOrderSuccessTipBinding

class OrderSuccessTipDialog : QuameDexAppDialogFragment<DialogOrderSuccessTipBinding>() {

    /**
     * Scoped to this fragment's own viewModelStore, so the countdown belongs to this dialog
     * instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory()).get(CountDownViewModel::class.java)
    }

    /**
     * Set through setPositiveCallBack; if it is unset (e.g. after the dialog is recreated), btnTime
     * only dismisses.
     */
    private lateinit var positiveBtnCallBack: (isChecked: Boolean) -> Unit


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogOrderSuccessTipBinding {
        return DialogOrderSuccessTipBinding.inflate(inflater, container, false)
    }

    fun setPositiveCallBack(positiveCallBack: (isChecked: Boolean) -> Unit): OrderSuccessTipDialog {
        this.positiveBtnCallBack = positiveCallBack
        return this
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun initView() {
        // Bundle.getString falls back to "30" when the stored value is null, so newInstance(null)
        // yields a 30-minute message. newInstance("") yields an empty string, and the layout's own
        // text is kept.
        val typeTime = arguments?.getString("typeTime","30")
        if(typeTime?.isNotEmpty() == true){
            binding.tsMsg.text = Html.fromHtml("<font color=\"#818181\">如果发现问题请在</font><font color=\"#252525\">"+typeTime+"</font><font color=\"#818181\">分钟内及时投诉，</font></font><font color=\"#252525\">"+typeTime+"</font><font color=\"#818181\">分钟后默认已经检查完毕，此时投诉将会扣除对应租金</font>")
        }

        // When the cached flag is true, the switch row is hidden, but its isChecked value is still
        // read on confirm.
        if (userCache.boolean("user_pay_verify_pay", false)) {
            binding.llNopwdpay.visibility = View.GONE
        } else {
            binding.llNopwdpay.visibility = View.VISIBLE
        }
        // The button starts disabled, and only the listener's finish callback enables it. Each
        // tick writes the remaining count into the label.
        binding.btnTime.isClickable = false
        binding.btnTime.isEnabled = false
        viewModel.startCountDown(4, 1, object : CountDownListener {
            override fun tick(millisUntilFinished: Long) {
                binding.btnTime.text = "确定（${millisUntilFinished}s）"
            }

            override fun finish() {
                binding.btnTime.text = "确定"
                binding.btnTime.isClickable = true
                binding.btnTime.isEnabled = true
            }
        })
        // The countdown is cancelled before dismissing, so no later tick or finish writes to this
        // binding.
        binding.btnTime.setOnClickListener {
            val isChecked = binding.shNopayswitch.isChecked
            if (::positiveBtnCallBack.isInitialized) positiveBtnCallBack.invoke(isChecked)
            viewModel.cancel()
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {
        setOutCancel(false)
    }

    companion object Factory {
        /**
         * The argument is stored even when null, which is what makes the "30" fallback in initView
         * apply.
         */
        fun newInstance(typeTime:String?): OrderSuccessTipDialog {
            val bundle = Bundle()
            bundle.putString("typeTime", typeTime)
            val fragment = OrderSuccessTipDialog()
            fragment.arguments = bundle
            return fragment
        }
    }
}
