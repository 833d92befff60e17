/*
 * Binds TermBean names into filter chips and highlights at most one chosen type. The choice is the
 * index in selectedPosition, compared with each holder's adapterPosition during bind. The caller
 * updates the field and then refreshes the old and new rows.
 */
package com.quamedex.moduleshop.adpter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.moduleshop.R
import com.quamedex.moduleshop.vo.TermBean

class ShopRentScreenTypeAdapter(layout: Int) :
    BaseQuickAdapter<TermBean, BaseViewHolder>(layout) {
    /**
     * Starts at -1, so no type is highlighted until the caller assigns an index.
     */
    var selectedPosition = -1

    override fun convert(helper: BaseViewHolder, item: TermBean) {
        helper.setText(R.id.tv_text, item.name)
        // 修改当前选中游戏类型状态
        if (selectedPosition == helper.adapterPosition) {
            helper.setTextColor(R.id.tv_text, context.resources.getColor(R.color.color_df_white))
            helper.setBackgroundResource(R.id.tv_text, R.drawable.filter_selected_bg)
        } else {
            helper.setTextColor(
                R.id.tv_text, context.resources
                    .getColor(R.color.color_df_gray_level1)
            )
            helper.setBackgroundResource(R.id.tv_text, R.drawable.filter_select_normal)
        }
    }
}
