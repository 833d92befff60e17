/*
 * Shows each price package as a display title and a price followed by "元". The title comes from
 * formatTitle, which maps known package names to labels with their hours.
 */
package com.quamedex.modulerent.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.modulecommonex.vo.PriceMapVO
import com.quamedex.modulerent.R

/**
 * @Desc    : 套餐标签
 */
class SetMealAdapter(data: ArrayList<PriceMapVO>) : BaseQuickAdapter<PriceMapVO, BaseViewHolder>(
    R.layout.item_set_meal, data) {

    /**
     * Names that are not listed, and null, both give an empty title. For example, "日租" becomes "包日
     * (24小时)".
     */
    private fun formatTitle(title: String?): String {
        return when (title) {
            "十小时" -> "十小时"
            "包早" -> "包早 (07:00 - 12:00)"
            "包夜" -> "包夜 (22:00 - 次日07:00)"
            "日租" -> "包日 (24小时)"
            "周租" -> "包周 (168小时)"
            else -> ""
        }
    }

    override fun convert(helper: BaseViewHolder, item: PriceMapVO) {
        helper.setText(R.id.tv_title,formatTitle(item.name))
        // The price is money's string form with "元" appended.
        helper.setText(R.id.tv_price,item.money.toString() + "元")
    }
}
