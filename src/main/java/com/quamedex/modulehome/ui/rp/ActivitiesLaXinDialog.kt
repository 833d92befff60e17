/*
 * Shows a promotional prompt with a get button and a close icon. Only the get button reports back,
 * by dismissing and then invoking clickCallback; the close icon and the back key simply close the
 * dialog.
 */
package com.quamedex.modulehome.ui.rp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libcommon.R
import com.quamedex.modulehome.databinding.DialogActiviteLaxinBinding

class ActivitiesLaXinDialog : QuameDexAppDialogFragment<DialogActiviteLaxinBinding>() {

    companion object {
        /**
         * create attaches an empty Bundle so the arguments check in initView passes.
         */
        fun create(): ActivitiesLaXinDialog {
            //Construct with arguments
            val dialog = ActivitiesLaXinDialog()
            val args = Bundle()
            dialog.arguments = args
            return dialog
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogActiviteLaxinBinding =
        DialogActiviteLaxinBinding.inflate(inflater)

    override fun initView() {
        if (arguments == null) {
            dismiss()
            return
        }
        //设置dialog 取消事件 和 返回事件
        dialog?.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(false)
        }

        binding.tvGetRed.setOnClickListener {
            dismiss()
            clickCallback?.invoke()
        }

        // Closing through the icon runs no callback.
        binding.ivClose.setOnClickListener {
            dismiss()
        }

    }

    override fun initData() {
        setOutCancel(false)
        setAnimStyle(R.style.DialogAnimationScaleToCenter)
    }

    /**
     * Set by the caller before showing; if it is null, the get button only dismisses.
     */
    var clickCallback: (() -> Unit)? = null
}
