/*
 * Binds equipment description cards into item_equipment_desc, cycling through four icons and four
 * gradient backgrounds by row position modulo 4. The ll_equipment child is registered for clicks
 * at construction. Each row enables that child and shows the more arrow only when dt_click is 1.
 */
package com.quamedex.modulerent.adapter

import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.EquipmentDescVO
import com.noober.background.drawable.DrawableCreator

class EquimentDescAdapter(data: ArrayList<EquipmentDescVO>) :
    BaseQuickAdapter<EquipmentDescVO, BaseViewHolder>(R.layout.item_equipment_desc, data), LoadMoreModule {

    init {
        // Registering ll_equipment here lets the adapter's child click listener receive taps on
        // it, and convert then enables or disables it per row.
        addChildClickViewIds(R.id.ll_equipment)
    }

    private fun createItemBackground(position: Int): Drawable {
        var solidStartSet = R.color.color_f4fbff
        var solidEndSet = R.color.color_f5faff
        // Values outside 0 to 3 keep the first-row colors. Because convert passes position % 4,
        // that happens only for a negative position such as -1.
        when (position) {
            0 -> {
                solidStartSet = R.color.color_f4fbff
                solidEndSet = R.color.color_f5faff
            }
            1 -> {
                solidStartSet = R.color.color_fff6f6
                solidEndSet = R.color.color_fff5fb
            }
            2 -> {
                solidStartSet = R.color.color_fffbe6
                solidEndSet = R.color.color_fffaf2
            }
            3 -> {
                solidStartSet = R.color.color_fdf3ff
                solidEndSet = R.color.color_faf0ff
            }
        }
        // Builds a new drawable on every call, with 8dp rounded corners and a gradient from the
        // chosen start color to the end color.
        return DrawableCreator.Builder()
            .setCornersRadius(DisplayUtils.getDimenPx(context, R.dimen.dp8))
            .setGradientColor(
                context.resources.getColor(solidStartSet),
                context.resources.getColor(solidEndSet)
            )
            .build()
    }

    private fun resolveItemIcon(i: Int): Int {
        return when (i) {
            0 -> R.drawable.icon_rent_desc_pic1
            1 -> R.drawable.icon_rent_desc_pic2
            2 -> R.drawable.icon_rent_desc_pic3
            3 -> R.drawable.icon_rent_desc_pic4
            else -> R.drawable.icon_rent_desc_pic1
        }
    }

    override fun convert(holder: BaseViewHolder, item: EquipmentDescVO) {
        holder.setText(R.id.tv_equipment_num, item.dt_value)
        holder.setText(R.id.tv_equipment_desc, item.dt_name)
        // Position 5 gives 5 % 4 = 1, so the row gets icon_rent_desc_pic2 and the color_fff6f6 to
        // color_fff5fb gradient.
        holder.getView<ImageView>(R.id.iv_image).setImageResource(resolveItemIcon(holder.adapterPosition % 4))
        holder.getView<FrameLayout>(R.id.fl_equipment).background = (createItemBackground(holder.adapterPosition % 4))
        // A disabled view receives no taps, so only items whose dt_click equals 1 reach the child
        // click listener.
        if (item.dt_click == 1) {
            holder.setVisible(R.id.iv_more, true)
            holder.setEnabled(R.id.ll_equipment, true)
        } else {
            holder.setVisible(R.id.iv_more, false)
            holder.setEnabled(R.id.ll_equipment, false)
        }
    }
}
