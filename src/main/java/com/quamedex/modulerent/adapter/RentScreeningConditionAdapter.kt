/*
 * Shows each screening condition's selectName as one tag in a list. The list is copied with
 * toMutableList, so changes made inside the adapter do not touch the caller's list.
 */
package com.quamedex.modulerent.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.RentScreeningConditionVO

/**
 * @description : 筛选条件适配器
 */
class RentScreeningConditionAdapter(dataList: List<RentScreeningConditionVO>) :
    BaseQuickAdapter<RentScreeningConditionVO, BaseViewHolder>(R.layout.rent_rv_item_screening_condition_tags,
        dataList.toMutableList()) {

    /**
     * selectName goes through orDefault before it is set as the tag text.
     */
    override fun convert(holder: BaseViewHolder, item: RentScreeningConditionVO) {
        holder.setText(R.id.tv_text, item.selectName.orDefault())
    }
}
