/*
 * Shows a newcomer red-packet dialog whose rule and amount texts come from the user cache and
 * whose description embeds the app name. The host sets confirmAction before showing; the go button
 * dismisses and then runs it, while the close button only dismisses.
 */
package com.quamedex.modulehome.ui.rp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.getStringById
import com.quamedex.libcommon.R
import com.quamedex.modulehome.databinding.DialogActivitiesNewUserBinding

class ActivitiesNewUserHBDialog :
    QuameDexAppDialogFragment<DialogActivitiesNewUserBinding>() {
    companion object {
        fun newInstance(): ActivitiesNewUserHBDialog {
            val fragment = ActivitiesNewUserHBDialog()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /** 点击前往我的红包点击事件 */
    var confirmAction: (() -> Unit)? = null
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): DialogActivitiesNewUserBinding {
        return DialogActivitiesNewUserBinding.inflate(inflater)
    }

    override fun initData() {
        setOutCancel(false)
        setAnimStyle(R.style.DialogAnimationScaleToCenter)
    }

    override fun initView() {
        // newInstance always attaches a Bundle, so this exit only fires for an instance created
        // some other way.
        if (arguments == null) {
            dismiss()
            return
        }

        binding.tvRpUserDesc.text =
            "红包已放入" + dialogContext.getStringById(R.string.shadow_app_name) + "账户中"
        // The back key may cancel the dialog, but touches outside it are ignored.
        dialog?.run {
            setCancelable(true)
            //外部可否点击
            setCanceledOnTouchOutside(false)
        }
        binding.tvHbRule.text = userCache.string("user_newcomer_hb_rule")
        binding.tvNewuserAmount.text = userCache.string("user_newcomer_hb_money")

        // Dismissing first means the callback runs while the dialog is already closing.
        binding.ivBtnGo.setOnClickListener {
            dismiss()
            confirmAction?.invoke()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

}
