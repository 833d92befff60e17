package com.quamedex.moduleorder.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.moduleorder.databinding.DialogActivityAppstoreEvaluateBinding

/**
 * 应用商店评价弹框
 */
class AppstoreEvaluateDialog : QuameDexAppDialogFragment<DialogActivityAppstoreEvaluateBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogActivityAppstoreEvaluateBinding {
        // attachToParent is false, so the inflated root is returned to the caller rather than
        // added to container here.
        return DialogActivityAppstoreEvaluateBinding.inflate(inflater, container, false)
    }

    override fun initView() {

    }

    override fun initData() {
    }
}
