/*
 * Shows each give option's remark as a tag. Clicks on a tag go to the adapter's child-click
 * listener, registered in `init`.
 */
package com.quamedex.moduleorder.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.modulecommonex.vo.RentGiveVO
import com.quamedex.moduleorder.R

class RentGiveTagAdapter(data: ArrayList<RentGiveVO>?):
    BaseQuickAdapter<RentGiveVO, BaseViewHolder>(R.layout.item_rent_give_tag,data) {

    init {
       addChildClickViewIds(R.id.tv_give_tag)
    }

    override fun convert(holder: BaseViewHolder, item: RentGiveVO) {
        holder.setText(R.id.tv_give_tag, item.remark)
    }
}
