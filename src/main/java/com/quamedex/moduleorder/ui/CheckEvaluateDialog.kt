/*
 * Shows a reply or evaluation detail passed in as a Serializable argument. It builds the view with
 * ReplyViewBuilder and appends it to llContent, and both the confirm and the close buttons only
 * dismiss.
 */
package com.quamedex.moduleorder.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.moduleorder.databinding.AppKfpjDialogBinding
import com.quamedex.moduleorder.ui.reply.ReplyViewBuilder
import com.quamedex.moduleorder.vo.LeaseOrderDetailBean

class CheckEvaluateDialog : QuameDexAppDialogFragment<AppKfpjDialogBinding>() {

    companion object Factory {

        /**
         * A null bean is stored as is, and the dialog then shows no content view.
         */
        fun newInstance(detailBean: LeaseOrderDetailBean.PingJiaKFDetailBean?): CheckEvaluateDialog {
            val dialog = CheckEvaluateDialog()
            val bundle = Bundle().apply {
                putSerializable("pingJiaKFDetailBean", detailBean)
            }
            dialog.arguments = bundle
            return dialog
        }

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AppKfpjDialogBinding {
        return AppKfpjDialogBinding.inflate(inflater, container, false)
    }

    override fun initView() {

        // Read back under the same key used in newInstance; the nullable cast turns a missing
        // argument into null instead of throwing.
        val pingJiaKfDetailBean = arguments?.getSerializable("pingJiaKFDetailBean") as LeaseOrderDetailBean.PingJiaKFDetailBean?
        val replyDialogBuilder = ReplyViewBuilder(dialogContext)
        pingJiaKfDetailBean?.let {
            val view = replyDialogBuilder.createView(it)
            binding.llContent.addView(view)
        }

        // Confirm and close behave the same: they dismiss without any callback.
        binding.btnIKonw.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.llClose.setOnClickListener {
            dismissAllowingStateLoss()
        }


    }

    override fun initData() {
        setOutCancel(false)
    }

}
