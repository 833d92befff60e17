/*
 * Shows a dialog listing the shop's red packages. newInstance stores the list in the arguments
 * under "hbList", and initView reads it back, sizes the background by item count and fills the
 * adapter. Tapping an item's get button asks shopDetailVM to receive that package using the stored
 * user token, the shop uid and the package id. shopDetailVM must be assigned by the caller, or
 * taps do nothing. showRedPackages replaces the rows later, but only after initView has created
 * rpAdapter.
 */
package com.quamedex.moduleshop.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.moduleshop.R
import com.quamedex.moduleshop.adpter.ShopDetailRedPackageAdapter
import com.quamedex.moduleshop.databinding.DialogShopRedPackageBinding
import com.quamedex.moduleshop.vo.RedRackageBean
import java.io.Serializable

class ShopRedRackageDialog : QuameDexAppDialogFragment<DialogShopRedPackageBinding>() {
    var shopDetailVM: ShopDetailVM? = null
    lateinit var rpAdapter: ShopDetailRedPackageAdapter
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogShopRedPackageBinding = DialogShopRedPackageBinding.inflate(layoutInflater)

    override fun initView() {
        // Expects the list that newInstance put in the arguments.
        val hbList = arguments?.get("hbList") as MutableList<RedRackageBean>
        // An empty list leaves rpAdapter uninitialised and sets up neither the list nor the close
        // button.
        if (hbList.isNotEmpty()) {
            rpAdapter = ShopDetailRedPackageAdapter(R.layout.shop_detail_red_package_item);
            // One package uses a 161dp background; two or more use 223dp.
            if (hbList.size == 1) {
                binding.flBg.layoutParams.height =
                    resources.getDimensionPixelOffset(R.dimen.dp161)
            } else {
                binding.flBg.layoutParams.height =
                    resources.getDimensionPixelOffset(R.dimen.dp223)
            }
            //recyclerview 初始化
            val layoutManager = LinearLayoutManager(dialogContext)
            binding.rv.layoutManager = layoutManager
            binding.rv.adapter = rpAdapter
            rpAdapter.setList(hbList)
            binding.closeImage.setOnClickListener {
                dialog!!.dismiss()
            }
            // position indexes the list read from the arguments, not a list later passed to
            // showRedPackages; a null shop_uid or id is sent as an empty string.
            rpAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_get -> {
                        shopDetailVM?.receiveShopHb(
                            userCache.string("user_token"),
                            hbList[position].shop_uid ?: "",
                            hbList[position].id ?: ""

                        )
                    }
                }
            }
        }
    }

    override fun initData() {
        setOutCancel(false)
    }

    companion object {
        fun newInstance(hbList: List<RedRackageBean>): ShopRedRackageDialog {
            val args = Bundle()
            // Same key that initView reads.
            args.putSerializable("hbList", hbList as Serializable?)
            val fragment = ShopRedRackageDialog()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Needs initView to have run with a non-empty list, since that is where rpAdapter is created.
     */
    fun showRedPackages(hbList: List<RedRackageBean>) {
        rpAdapter.setList(hbList)
    }
}
