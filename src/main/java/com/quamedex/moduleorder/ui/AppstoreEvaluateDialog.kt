/*
 * Shows an app-store rating prompt whose text comes from the arguments bundle. Each of its three
 * buttons closes the dialog and then runs a caller-supplied callback.
 */
package com.quamedex.moduleorder.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.moduleorder.databinding.DialogActivityAppstoreEvaluateBinding

/**
 * 应用商店评价弹框
 */
class AppstoreEvaluateDialog : QuameDexAppDialogFragment<DialogActivityAppstoreEvaluateBinding>() {
    /**
     * Default no-op lambdas, so a click before setCallbacks only dismisses the dialog.
     */
    private var onClose: () -> Unit = {}
    private var onComment: () -> Unit = {}
    private var onComplaint: () -> Unit = {}

    /** close (×), go to the store, and the complaint link, in this order. */
    fun setCallbacks(close: () -> Unit, comment: () -> Unit, complaint: () -> Unit) {
        onClose = close
        onComment = comment
        onComplaint = complaint
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogActivityAppstoreEvaluateBinding {
        return DialogActivityAppstoreEvaluateBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // A missing content argument shows an empty string rather than null.
        binding.tvContent.text = arguments?.getString("content").orEmpty()
        // Dismisses first, allowing state loss so a click after the activity saved its state does
        // not throw, then runs the callback.
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss(); onClose() }
        binding.tvGo.setOnClickListener { dismissAllowingStateLoss(); onComment() }
        binding.tvComplaint.setOnClickListener { dismissAllowingStateLoss(); onComplaint() }
    }

    override fun initData() {
    }

    companion object {
        fun newInstance(content: String) = AppstoreEvaluateDialog().apply {
            arguments = Bundle().apply { putString("content", content) }
        }
    }
}
