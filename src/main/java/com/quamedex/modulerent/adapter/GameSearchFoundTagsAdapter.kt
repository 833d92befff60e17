/*
 * Shows hot search keywords as stroked tags. The adapter starts with no data, so items are
 * supplied later, and a null keyword is replaced by its orDefault value.
 */
package com.quamedex.modulerent.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.HotWordSearchListVo
import com.google.android.flexbox.FlexboxLayout
import com.noober.background.view.BLTextView

class GameSearchFoundTagsAdapter :
    BaseQuickAdapter<HotWordSearchListVo, BaseViewHolder>(
        R.layout.rent_rv_item_search_found_tags_stroke,
        null
    ) {


    override fun convert(holder: BaseViewHolder, item: HotWordSearchListVo) {
        holder.setText(R.id.tvTags, item.keyword.orDefault())

        // FlexboxLayout  必须要设置 ， 否则，item的宽度不会 终止换行位置
        val layoutParams = holder.getView<BLTextView>(R.id.tvTags).layoutParams
        // Margins are applied only when the tag sits in a FlexboxLayout, adding 8dp of right and
        // top spacing, converted to pixels on every bind.
        if (layoutParams is FlexboxLayout.LayoutParams) {
            val textViewParams = layoutParams as ViewGroup.MarginLayoutParams
            textViewParams.rightMargin = DisplayUtils.dp2px(context, 8f)
            textViewParams.topMargin = DisplayUtils.dp2px(context, 8f)
        }

    }
}
