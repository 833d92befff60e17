/*
 * A confirmation dialog reached by its ARouter path. initData calls setOutCancel(false), cancel
 * closes the dialog, and go opens WXQuickLoginDialog with the orderId and packageName arguments
 * before this dialog closes.
 */
package com.quamedex.module.fastlogin.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.module.fastlogin.databinding.DialogWxQuickLoginTipBinding

/**
 * 微信快速上号提示：确认后开始微信一键上号（orderId、packageName）
 */
@Route(path = "/fastlogin/fast_login/wx_auto_login")
class WXQuickLoginTipDialog : QuameDexAppDialogFragment<DialogWxQuickLoginTipBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogWxQuickLoginTipBinding =
        DialogWxQuickLoginTipBinding.inflate(inflater, container, false)

    override fun initData() {
        setOutCancel(false)
    }

    override fun initView() {
        binding.btnCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.btnGo.setOnClickListener {
            // Shown on parentFragmentManager, so the new dialog belongs to the host rather than to
            // this fragment, which is dismissed right after. Missing arguments become empty
            // strings.
            WXQuickLoginDialog.newInstance(
                arguments?.getString("orderId").orEmpty(),
                arguments?.getString("packageName").orEmpty()
            ).show(parentFragmentManager)
            dismissAllowingStateLoss()
        }
    }
}
