/*
 * Shows a list of red-packet items that newInstance passes in together with a message. initView
 * reads both from the fragment arguments, sizes the background to the item count and fills the
 * RecyclerView through DialogRedPackAdapter. It then wires the close button and the go-to button.
 */
package com.quamedex.modulepay.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.modulecommonex.home.HomeRouterProvider
import com.quamedex.modulecommonex.home.HomeTabPage
import com.quamedex.modulepay.R
import com.quamedex.modulepay.adapter.DialogRedPackAdapter
import com.quamedex.modulepay.databinding.DialogRechargeRedpackBinding
import com.quamedex.modulepay.vo.RechargeHbItemVO

/**
 * 红包券弹窗
 */
class RechargeRPDialog : QuameDexAppDialogFragment<DialogRechargeRedpackBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRechargeRedpackBinding {
        return DialogRechargeRedpackBinding.inflate(inflater, container, false)
    }

    companion object {
        fun newInstance(msg: String, list: ArrayList<RechargeHbItemVO>): RechargeRPDialog {
            val args = Bundle()
            // The keys "data" and "msg" must match the reads in initView, which takes both values
            // from the arguments rather than from fields.
            args.putSerializable("data", list)
            args.putString("msg", msg)
            val dialog = RechargeRPDialog()
            dialog.arguments = args
            return dialog
        }
    }

    override fun initView() {
        val list = arguments?.getSerializable("data") as ArrayList<RechargeHbItemVO>
        // One item gives dp200 and two items give dp260. Any other count, including zero or three
        // and more, gives dp340.
        if (list.size == 1) {
            binding.flBg.layoutParams.height =
                DisplayUtils.getDimenOffset(getDialogContext(), R.dimen.dp200)
        } else if (list.size == 2) {
            binding.flBg.layoutParams.height =
                DisplayUtils.getDimenOffset(getDialogContext(), R.dimen.dp260)
        } else {
            binding.flBg.layoutParams.height =
                DisplayUtils.getDimenOffset(getDialogContext(), R.dimen.dp340)
        }

        binding.tvCount.text = arguments?.getString("msg")

        val manger = LinearLayoutManager(getDialogContext())
        binding.rvList.setLayoutManager(manger)
        val adapter = DialogRedPackAdapter(R.layout.item_dialog_redpac, list)
        binding.rvList.adapter = adapter
        adapter.setList(list)

        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.tvGotoRedpack.setOnClickListener {
            // Switches the home screen to RentTab without dismissing the dialog; if the service is
            // null, the tap does nothing.
            HomeRouterProvider.getHomeRouterService()?.selectHomeTab(HomeTabPage.RentTab)
        }
    }

    override fun initData() {
        setOutCancel(false)
    }
}
