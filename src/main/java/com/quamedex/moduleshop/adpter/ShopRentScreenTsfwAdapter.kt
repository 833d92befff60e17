/*
 * Binds TermBean names into filter chips. Selection is read from each item's isSelect flag, so
 * several chips can be highlighted at once. The state moves with the item, not its position. To
 * change the highlight, the caller flips isSelect and rebinds the affected rows.
 */
package com.quamedex.moduleshop.adpter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.moduleshop.R
import com.quamedex.moduleshop.vo.TermBean

class ShopRentScreenTsfwAdapter(layout: Int) :
    BaseQuickAdapter<TermBean, BaseViewHolder>(layout) {
    override fun convert(helper: BaseViewHolder, item: TermBean) {
        helper.setText(R.id.tv_text, item.name)
        // 修改当前选中游戏服务类型状态
        if (item.isSelect) {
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
