/*
 * Shows a bottom-anchored dialog listing shop red packets that the user can claim. newInstance
 * stores the list and rentId in the fragment arguments, and initView reads them back, binds the
 * list to ShopRedPackageAdapter and sends tv_receive clicks to RentDetailVM.getShopRedPacket with
 * the row position. The view model's state map of position to success is observed, so a successful
 * claim marks that shared list item received and refreshes the adapter.
 */
package com.quamedex.modulerent.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.modulecommonex.vo.ShopHbVO
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.ShopRedPackageAdapter
import com.quamedex.modulerent.databinding.DialogRentWelfareBinding

// 商家红包弹窗
class ShopRedPackageDialog
    : QuameDexAppDialogFragment<DialogRentWelfareBinding>() {

    companion object {
        fun newInstance(rentId: String?, list: ArrayList<ShopHbVO>): ShopRedPackageDialog {
            val args = Bundle().apply {
                // These keys must match the ones read in initView.
                putSerializable("shopRedPackageInfo", list)
                putString("rentId", rentId)
            }
            val fragment = ShopRedPackageDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRentWelfareBinding {
        return DialogRentWelfareBinding.inflate(inflater, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.ivClose.setOnClickListener { this.dismiss() }
        binding.rvShopRedPackage.layoutManager = LinearLayoutManager(dialogContext)
        // The same list object is shared by the adapter and the observer, so setting received on
        // it changes what the adapter shows.
        val list = arguments?.get("shopRedPackageInfo") as ArrayList<ShopHbVO>
        val rentId = arguments?.getString("rentId")

        val adapter = ShopRedPackageAdapter(list)
        binding.rvShopRedPackage.adapter = adapter

        adapter.setOnItemChildClickListener { quickAdapter, view, i ->
            when (view.id) {
                R.id.tv_receive -> {
                    // The row index is passed so the result map can be keyed by the same position.
                    viewModel.getShopRedPacket(rentId, i, list[i].shopUid, list[i].id)
                }
            }
        }

        // 领取后的回调修改列表
        viewModel.getRedPacketStates().observe(this, ShopRedPackageObserver(list, adapter))
    }

    override fun initData() {
        dialogGravity(Gravity.BOTTOM)
        dialogAnimStyle(R.style.DialogAnimationSlideFromBottom)
    }

    // 创建viewModel对象，获取rentDetailVM(fragment作用域)
    val viewModel: RentDetailVM by lazy {
        // With false the view model lives in this dialog's own store, so it is not shared with the
        // activity or other fragments.
        val isShareVM = false
        val viewModelStore = if (isShareVM) requireActivity().viewModelStore else this.viewModelStore
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory()).get(RentDetailVM::class.java)
    }

    private class ShopRedPackageObserver(
        private val list: ArrayList<ShopHbVO>,
        private val adapter: ShopRedPackageAdapter ) : Observer<Map<Int, Boolean>> {

        // 当数据发生变化时将被调用
        override fun onChanged(it: Map<Int, Boolean>) {
            // For a result like {2: true, 3: false}, only item 2 is marked received; each success
            // triggers its own full refresh.
            it!!.forEach { (position, isSuc) ->
                if (isSuc) {
                    list[position].received = true
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

}
