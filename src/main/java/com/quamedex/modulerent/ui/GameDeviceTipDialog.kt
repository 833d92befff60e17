/*
 * Shows a notice dialog with a title and content, plus an optional row holding a checkbox. If the
 * checkbox is ticked when either button is pressed, "user_rent_tip" is stored as false in
 * userCache. OK then runs the callback, if one was set, before dismissing.
 */
package com.quamedex.modulerent.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.modulerent.databinding.DialogGameDeviceTipBinding

class GameDeviceTipDialog : QuameDexAppDialogFragment<DialogGameDeviceTipBinding>() {

    /**
     * The callback is not kept in the arguments; it exists only after setPositiveCallBack is
     * called on this instance. Tapping OK without it only dismisses the dialog.
     */
    private lateinit var positiveBtnCallBack: () -> Unit


    companion object Factory {

        /**
         * showTip decides whether the checkbox row is shown. Title and content are always stored,
         * so the defaults in initView apply only if the arguments lack those keys.
         */
        fun newInstance(title: String, content: String, showTip: Boolean): GameDeviceTipDialog {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("content", content)
            bundle.putBoolean("showTip", showTip)
            val deviceTipDialog = GameDeviceTipDialog()
            deviceTipDialog.arguments = bundle
            return deviceTipDialog
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogGameDeviceTipBinding {
        return DialogGameDeviceTipBinding.inflate(inflater, container, false)
    }

    /**
     * Returns the same instance so it can be chained after newInstance. It must be called before
     * the user taps OK.
     */
    fun setPositiveCallBack(positiveCallBack: () -> Unit): GameDeviceTipDialog {
        this.positiveBtnCallBack = positiveCallBack
        return this
    }

    override fun initView() {

        binding.tvTitle.text = arguments?.getString("title", "提醒")
        binding.tvContent.text = arguments?.getString("content", "")

        // The !! throws only when there are no arguments; a missing key reads as false.
        binding.llNoTip.visibility =
            if (arguments?.getBoolean("showTip", false)!!) View.VISIBLE else View.GONE

        // Cancel also saves the checkbox choice, so ticking it takes effect whichever button is
        // pressed.
        binding.tvCancel.setOnClickListener {

            if (binding.cbAgreement.isChecked) {
                userCache.put("user_rent_tip", false)
            }

            dismissAllowingStateLoss()
        }

        binding.tvOk.setOnClickListener {

            if (binding.cbAgreement.isChecked) {
                userCache.put("user_rent_tip", false)
            }

            // Checking for initialization avoids an UninitializedPropertyAccessException when no
            // callback was set.
            if (::positiveBtnCallBack.isInitialized) {
                positiveBtnCallBack()
            }
            dismissAllowingStateLoss()
        }


    }

    override fun initData() {
        setOutCancel(false)
    }
}
