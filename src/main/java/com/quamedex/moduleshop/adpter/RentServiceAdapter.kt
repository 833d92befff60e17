/*
 * Lists game servers by name and marks one chosen row by text color: darker gray (51,51,51) for
 * the selected position and lighter gray (136,136,136) for every other row.
 */
package com.quamedex.moduleshop.adpter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.moduleshop.R
import com.quamedex.moduleshop.vo.GameServiceBean

class RentServiceAdapter(
    layoutId : Int
) : BaseQuickAdapter<GameServiceBean, BaseViewHolder>(layoutId){

    /**
     * The value -1 means no row is selected, because no adapter position equals it.
     */
    private var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: GameServiceBean) {
        holder.setText(R.id.tv_bxyx, item.name)
        if (selectedPosition == holder.adapterPosition){
            holder.setTextColor(R.id.tv_bxyx, Color.rgb(51,51,51))
        }else{
            holder.setTextColor(R.id.tv_bxyx, Color.rgb(136,136,136))
        }
    }


    /**
     * Only rows bound after this call show the new color.
     */
    fun setSelectedPosition(position : Int){
        this.selectedPosition = position
    }
}
