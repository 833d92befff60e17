/*
 * Shows a confirm/cancel dialog whose title and content come from the arguments Bundle that
 * newInstance builds. A caller may attach an OK action with setPositiveCallBack, which returns the
 * dialog so calls can be chained. Both buttons dismiss with state loss allowed, and OK first runs
 * the action if one was attached.
 */
package com.quamedex.moduleorder.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.moduleorder.databinding.DialogQuickLoginTipBinding

class QuickLoginTipDialog :
    QuameDexAppDialogFragment<DialogQuickLoginTipBinding>() {

    /**
     * May stay unset; the isInitialized check on OK stops a missing callback from throwing.
     */
    private lateinit var positiveBtnCallBack: () -> Unit

    companion object {

        fun newInstance(title: String, content: String): QuickLoginTipDialog =
            QuickLoginTipDialog().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("content", content)
                }
            }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): DialogQuickLoginTipBinding {
        return DialogQuickLoginTipBinding.inflate(inflater, parent, false)
    }

    fun setPositiveCallBack(positiveCallBack: () -> Unit): QuickLoginTipDialog {
        this.positiveBtnCallBack = positiveCallBack
        return this
    }

    override fun initView() {
        // The defaults apply only when the key is absent or null, which does not happen for
        // dialogs built by newInstance.
        binding.tvTitle.text = arguments?.getString("title", "提醒")
        binding.tvContent.text = arguments?.getString("content", "")
        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvOk.setOnClickListener {
            if (::positiveBtnCallBack.isInitialized) positiveBtnCallBack.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {
        setOutCancel(false)
    }
}
