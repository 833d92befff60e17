/*
 * A help dialog reached by its ARouter path. Its only behaviour is a skip text that closes it, and
 * initData does nothing.
 */
package com.quamedex.module.fastlogin.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.module.fastlogin.databinding.DialogMwShHelpBinding

/**
 * 明文密码上号的帮助弹窗
 */
@Route(path = "/fastlogin/fast_login/mwmm")
class MwShHelpDialog : QuameDexAppDialogFragment<DialogMwShHelpBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogMwShHelpBinding =
        DialogMwShHelpBinding.inflate(inflater, container, false)

    override fun initData() {
    }

    override fun initView() {
        // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
        // where plain dismiss would throw.
        binding.skipText.setOnClickListener { dismissAllowingStateLoss() }
    }
}
