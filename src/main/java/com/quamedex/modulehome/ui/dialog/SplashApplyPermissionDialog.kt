/*
 * Shows a permission-request prompt whose title puts the app name into str_apply_permission_title,
 * the same title string the privacy dialog uses. The negative and positive buttons each dismiss
 * the dialog first and then invoke their optional callback, leaving the caller to decide what
 * follows the user's choice.
 */
package com.quamedex.modulehome.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.display.getStringCompat
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.DialogSplashApplyPermissionBinding

/**
 * @description : 申请权限提示 Dialog
 *
 */
class SplashApplyPermissionDialog :
    QuameDexAppDialogFragment<DialogSplashApplyPermissionBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogSplashApplyPermissionBinding = DialogSplashApplyPermissionBinding.inflate(inflater)

    override fun initView() {
        binding.tvDialogTitle.text =
            mContext.getString(
                R.string.str_apply_permission_title,
                mContext.getStringCompat(R.string.shadow_app_name)
            )
        binding.negativeBtn.setOnClickListener {
            dismiss()
            negativeCallback?.invoke()
        }
        binding.positiveBtn.setOnClickListener {
            dismiss()
            positiveCallback?.invoke()
        }
    }

    override fun initData() {
        setOutCancel(false)
    }

    /**
     * Assigned by the caller before showing; if left null, the matching button only dismisses.
     */
    var positiveCallback: (() -> Unit)? = null
    var negativeCallback: (() -> Unit)? = null
}
