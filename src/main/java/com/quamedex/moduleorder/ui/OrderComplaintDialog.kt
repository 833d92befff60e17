/*
 * A dialog offering two ways to get help with a lease order. One button opens the message center
 * through the user service and leaves the dialog open. The other runs a callback supplied by the
 * caller and then closes the dialog. The callback is attached by chaining setTsCallBack on
 * newInstance() before the dialog is shown, and initView builds the tip text from the app-name
 * string resource.
 */
package com.quamedex.moduleorder.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.display.DisplayUtils.getStringById
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogComplainOrderBinding

/**
 * 租赁订单，点击联系客服，弹窗
 */
class OrderComplaintDialog : QuameDexAppDialogFragment<DialogComplainOrderBinding>(), View.OnClickListener {

    /**
     * Null until setTsCallBack is called; if it is never set, the complaint button only dismisses
     * the dialog.
     */
    private var tsCallBack: (() -> Unit)? = null

    companion object {
        fun newInstance(): OrderComplaintDialog {
            return OrderComplaintDialog()
        }
    }

    /**
     * Returns the same instance so it can be chained directly after newInstance().
     */
    fun setTsCallBack(tsCallBack: () -> Unit): OrderComplaintDialog {
        this.tsCallBack = tsCallBack
        return this
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogComplainOrderBinding {
        return DialogComplainOrderBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        setOutCancel(true)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_dialog_kf -> {
                // The safe call does nothing when getUserService returns null, and the dialog
                // stays open in either case.
                UserServiceProvider.getUserService()?.openMessageCenter()
            }
            R.id.btn_dialog_ts -> {
                tsCallBack?.invoke()
                // The callback runs before the dismiss; dismissAllowingStateLoss does not throw if
                // the host's state is already saved.
                dismissAllowingStateLoss()
            }
            else -> {
            }
        }
    }

    override fun initView() {
        // The text joins "点我联系", then the app name, then the rest; the "\n" splits it onto two
        // lines.
        binding.tvTips.text = (StringBuilder().append("点我联系").append(getStringById(appContext, R.string.shadow_app_name))
                .append("小姐姐\n在线帮您解决问题哦"))
        binding.btnDialogKf.setOnClickListener(this)
        binding.btnDialogTs.setOnClickListener(this)
    }
}
