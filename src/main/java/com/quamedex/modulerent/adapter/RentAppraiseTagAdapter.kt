/*
 * Shows each appraisal tag string as the text of one item_appraise_tag row.
 */
package com.quamedex.modulerent.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.modulerent.R

class RentAppraiseTagAdapter(data: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_appraise_tag, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_tag, item)
    }
}
