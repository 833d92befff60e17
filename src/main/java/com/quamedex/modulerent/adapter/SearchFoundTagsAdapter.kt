/*
 * Shows search-found tags in the filled layout, and the type 3 rows of the rent list use this
 * adapter. The margin rule matches the stroke version. Each tag's text comes from content.
 */
package com.quamedex.modulerent.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.SearchFoundBean
import com.google.android.flexbox.FlexboxLayout
import com.noober.background.view.BLTextView

/**
 * @description : 热门适配器
 */
class SearchFoundTagsAdapter :
    BaseQuickAdapter<SearchFoundBean, BaseViewHolder>(R.layout.rent_rv_item_search_found_tags) {

    override fun convert(helper: BaseViewHolder, item: SearchFoundBean) {
        helper.setText(R.id.tvTags, item.content.orDefault())
        val tagsView = helper.getView<BLTextView>(R.id.tvTags)
        val tagsParams = tagsView.layoutParams
        // The right and top margins become 8dp only when the params are
        // FlexboxLayout.LayoutParams. With any other params, they are left unchanged.
        if (tagsParams is FlexboxLayout.LayoutParams) {
            tagsParams.rightMargin = DisplayUtils.dp2px(context, 8f)
            tagsParams.topMargin = DisplayUtils.dp2px(context, 8f)
        }
    }
}
