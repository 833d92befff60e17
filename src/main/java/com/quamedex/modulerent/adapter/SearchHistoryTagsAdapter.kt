/*
 * Shows each search-history string as a tag. The string is set as the text without any change.
 */
package com.quamedex.modulerent.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.modulerent.R

/**
 * @description : 历史记录适配器
 */
class SearchHistoryTagsAdapter : BaseQuickAdapter<String,BaseViewHolder>(R.layout.rent_rv_item_search_history_tag) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tvTags, item)
    }
}
