/*
 * Shows a list of equipment items in a dialog anchored at the bottom, with a header giving the
 * type and count. The items appear as a four-column grid, and tapping one opens a full-screen
 * image browser at that item. The factory stores the list in the arguments as a Serializable under
 * "equipmentInfo". initView reads it back, builds the grid and the header, and wires the click.
 * initData sets the bottom gravity and the slide animation.
 */
package com.quamedex.modulerent.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.helper.GlideImageLoader
import com.quamedex.libcommon.widget.GridSpacingItemDecoration
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.EquipmentInfoAdapter
import com.quamedex.modulerent.databinding.DialogEquipmentInfoBinding
import com.quamedex.modulerent.vo.EquipmentVO
import com.maning.imagebrowserlibrary.MNImageBrowser

class EquipmentInfoDialog : QuameDexAppDialogFragment<DialogEquipmentInfoBinding>() {


    companion object Factory {

        /**
         * The list must not be empty, because initView reads its first element for the header.
         */
        fun newInstance(equipmentList: ArrayList<EquipmentVO>): EquipmentInfoDialog {
            val bundle = Bundle()
            bundle.putSerializable("equipmentInfo", equipmentList)
            val equipmentInfoDialog = EquipmentInfoDialog()
            equipmentInfoDialog.arguments = bundle
            return equipmentInfoDialog
        }

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogEquipmentInfoBinding {
        return DialogEquipmentInfoBinding.inflate(inflater, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {

        // The close icon dismisses with state loss allowed, so tapping it after the host has saved
        // its state does not throw.
        binding.closeImage.setOnClickListener { dismissAllowingStateLoss() }

        /**
         *	    设置网格布局
         */
        binding.rvEquipment.layoutManager = GridLayoutManager(dialogContext, 4, LinearLayoutManager.VERTICAL, false);
        // Passes the same span count of 4 as the layout manager, with 10dp converted to pixels for
        // this context.
        binding.rvEquipment.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                DisplayUtils.dp2px(dialogContext, 10f),
                true
            )
        )
        // If the arguments or the key are missing, the cast of null to a non-null ArrayList
        // throws. The dialog must therefore be created through newInstance.
        val equipmentList = arguments?.get("equipmentInfo") as ArrayList<EquipmentVO>

        // The type name comes only from the first item, so every item is assumed to share it.
        // Example: three items of type T give "T数量 3个".
        binding.tvEquipmentNum.text =
            equipmentList[0].equipmentTypeName + "数量 " + equipmentList.size + "个"

        val equipmentInfoAdapter: BaseQuickAdapter<EquipmentVO, BaseViewHolder> = EquipmentInfoAdapter(equipmentList)
        binding.rvEquipment.adapter = equipmentInfoAdapter


        /**
         *	    图片加载图片
         */
        val picList = ArrayList<String>()
        // The image list is built in the same order as the adapter data, so an adapter position is
        // also the index of its image.
        for (vo in equipmentList) {
            picList.add(vo.equipmentImg)
        }

        equipmentInfoAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Each tap builds a new browser over the whole image list, opens it at the tapped
                // position, and hides the page indicator.
                val imageBrowser = MNImageBrowser.with(dialogContext)
                imageBrowser.setImageEngine(GlideImageLoader())
                imageBrowser.setImageList(picList)
                imageBrowser.setCurrentPosition(position)
                imageBrowser.setIndicatorHide(true)
                imageBrowser.setFullScreenMode(true)
                imageBrowser.setCustomProgressViewLayoutID(R.layout.layout_image_preview_progress)
                imageBrowser.show(view)
            }
        })


    }

    override fun initData() {

        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.DialogAnimationSlideFromBottom)
    }


}
