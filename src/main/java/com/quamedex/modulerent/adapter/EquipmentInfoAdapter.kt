/*
 * Binds equipment entries into item_equipment_info. Each row loads its image over HTTPS through
 * Glide with a placeholder and shows a shortened name.
 */
package com.quamedex.modulerent.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.toHttpsUrl
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.EquipmentVO

class EquipmentInfoAdapter(data: ArrayList<EquipmentVO>) :
    BaseQuickAdapter<EquipmentVO, BaseViewHolder>(R.layout.item_equipment_info, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: EquipmentVO) {
        Glide.with(context).load(item.equipmentImg.toHttpsUrl()).placeholder(R.drawable.image_place_holder)
            .into(holder.getView<ImageView>(R.id.iv_equipment_img))
        val equipmentName = item.equipmentName
        // When the name contains a space, only its second space-separated piece is shown, so "A B
        // C" displays "B"; a name without spaces is shown in full.
        if (equipmentName.contains(" ")) {
            val list = equipmentName.split(" ")
            if (list.size >= 2) {
                holder.setText(R.id.tv_equipment_name, list[1])
            } else {
                holder.setText(R.id.tv_equipment_name, equipmentName)
            }
        } else {
            holder.setText(R.id.tv_equipment_name, equipmentName)
        }
    }
}
