/*
 * Shows the youth-mode notice with a message built in code around the app name. It offers a link
 * into youth-mode settings and an OK button that only closes it, and it exposes no callbacks.
 */
package com.quamedex.modulehome.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.display.getStringCompat
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.DialogYoungModeBinding

/**
 * @description : 青少年模式弹窗
 */
class YoungModeDialog : QuameDexAppDialogFragment<DialogYoungModeBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogYoungModeBinding = DialogYoungModeBinding.inflate(inflater)

    override fun initView() {
        binding.tvDialogMsg.text = (
            "为呵护未成年人健康成长，${mContext.getStringCompat(R.string.shadow_app_name)}" +
                "特别推出青少年模式，该模式下部分功能无法正常使用。请监护人主动选择，并设置监护密码"
            )

        // Dismisses before routing through ARouter to /user/young_mode, so the dialog is already
        // closing when navigation starts.
        binding.tvYoungMode.setOnClickListener {
            dismiss()
            ARouter.getInstance().build("/user/young_mode").navigation()
        }
        binding.btnDialogOk.setOnClickListener {
            dismiss()
        }
    }

    override fun initData() {
        setOutCancel(false)
    }

    companion object {
        /**
         * Unlike the rp dialogs, create attaches no arguments Bundle, and initView here does not
         * check arguments.
         */
        fun create(): YoungModeDialog = YoungModeDialog()
    }
}
