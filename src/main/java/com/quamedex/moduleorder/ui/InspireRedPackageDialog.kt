/*
 * Shows the details of a red package passed in through fragment arguments. newInstance stores the
 * DataBean in a Bundle under "inspireRedPackage". initView reads it back, fills the price,
 * threshold and expiry text views, and wires the OK button to close the dialog.
 */
package com.quamedex.moduleorder.ui

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.modulecommonex.vo.DataBean
import com.quamedex.moduleorder.databinding.DialogInspireRedPackageBinding

class InspireRedPackageDialog : QuameDexAppDialogFragment<DialogInspireRedPackageBinding>() {


    companion object {

        /**
         * Build the dialog through this method. initView casts the argument without a null check,
         * so the bean must be present.
         */
        fun newInstance(bean: DataBean): InspireRedPackageDialog {
            val bundle = Bundle().apply {
                putSerializable("inspireRedPackage", bean)
            }
            return InspireRedPackageDialog().apply {
                arguments = bundle
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogInspireRedPackageBinding {
        return DialogInspireRedPackageBinding.inflate(inflater, container, false);
    }

    @RequiresApi(Build.VERSION_CODES.N)
    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The key must match the one used in newInstance.
        val dataBean = arguments?.getSerializable("inspireRedPackage") as DataBean
        binding.tvPrice.text = dataBean.hb_money
        binding.tvUseThreshold.text = dataBean.use_limit_msg
        // expire is shown as a count of days. For example, an expire of "7" shows "有效期：7天".
        binding.tvOutTime.text = "有效期：${dataBean.expire}天"
        binding.tvOk.setOnClickListener {
            // This dismisses even if the host's state has already been saved.
            dismissAllowingStateLoss()
        }

    }

    override fun initData() {
        setOutCancel(false)
    }
}
