/*
 * Shows a money amount, a usage threshold and an expiry in days, all read from the arguments
 * Bundle. Tapping the use button dismisses the dialog and then invokes the confirm callback, while
 * the close icon only dismisses. create runs a configuration lambda on a fresh dialog.
 * newInstance, called on that configured dialog, builds a second dialog that carries the arguments
 * and copies the callback. So setOnConfirmListener must be called before newInstance, or the shown
 * dialog gets no callback.
 */
package com.quamedex.moduleuser.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.moduleuser.databinding.UserDialogIdentityAuthBinding

class IdentityAuthDialog : QuameDexAppDialogFragment<UserDialogIdentityAuthBinding>() {

    private var confirmCallback: (() -> Unit)? = null

    companion object {
        fun create(body: IdentityAuthDialog.() -> IdentityAuthDialog) =
            body(IdentityAuthDialog())
    }

    fun newInstance(
        money: String, expire: Int, use_threshold: String
    ): IdentityAuthDialog {

        val args = Bundle()
        args.putString("money", money)
        args.putInt("expire", expire)
        args.putString("use_threshold", use_threshold)

        return IdentityAuthDialog().apply {
            arguments = args
            // Copies the callback from the receiver dialog, not from the new one being configured.
            confirmCallback = this@IdentityAuthDialog.confirmCallback
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        UserDialogIdentityAuthBinding.inflate(inflater, container, false)

    fun setOnConfirmListener(callback: (() -> Unit)?) {
        confirmCallback = callback
    }

    override fun initView() {
        // All three keys must be present with these types, or the casts throw.
        val money: String = arguments?.get("money") as String
        val expire: Int = arguments?.get("expire") as Int
        val useThreshold: String = arguments?.get("use_threshold") as String

        binding.tvMoney.text = money
        // "0" and "0.00" both parse to 0f and select the no-threshold text; "50" gives the text
        // with 50 embedded.
        if (useThreshold.toFloat() == 0f)
            binding.tvUseThreshold.text = "无门槛红包"
        else
            binding.tvUseThreshold.text = "满${useThreshold}可用"

        binding.tvExpire.text = "有效期" + expire + "天"
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.btGoUse.setOnClickListener {
            dismissAllowingStateLoss()
            it.tag = "go_use"
            confirmCallback?.invoke()
        }
    }

    override fun initData() {
        setOutCancel(false)
    }

}
