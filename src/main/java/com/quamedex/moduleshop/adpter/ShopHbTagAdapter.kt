/*
 * Shows each string as one tag label in text_item of the layout the caller passes. There is no
 * selection or click handling here.
 */
package com.quamedex.moduleshop.adpter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.moduleshop.R

class ShopHbTagAdapter(layout: Int) : BaseQuickAdapter<String, BaseViewHolder>(layout) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.text_item, item)
    }
}
