/*
 * Binds each String item into `tv_reletTime`. The constructor is protected and passes layout id 0
 * with no data.
 */
package com.quamedex.moduleorder.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.moduleorder.R

class ReletTimeAdapter protected constructor() : BaseQuickAdapter<String, BaseViewHolder>(0, null) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_reletTime, item)
    }
}
