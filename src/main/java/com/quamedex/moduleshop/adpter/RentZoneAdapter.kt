/*
 * Lists zone names, drawing the row whose adapter position equals selectedPosition in darker gray
 * and all other rows in lighter gray.
 */
package com.quamedex.moduleshop.adpter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.moduleshop.R
import com.quamedex.moduleshop.vo.ZoneBean

class RentZoneAdapter(
    layoutId : Int
) : BaseQuickAdapter<ZoneBean, BaseViewHolder>(layoutId){

    var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: ZoneBean) {
        holder.setText(R.id.tv_bxyx, item.name)
        // The check uses the holder's current adapter position, so the highlight follows the row
        // index and not the item.
        if (selectedPosition == holder.adapterPosition){
            holder.setTextColor(R.id.tv_bxyx, Color.rgb(51,51,51))
        }else{
            holder.setTextColor(R.id.tv_bxyx, Color.rgb(136,136,136))
        }
    }

}
