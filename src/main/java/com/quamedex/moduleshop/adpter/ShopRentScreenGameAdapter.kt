/*
 * Binds GameBean names into filter chips and highlights at most one chosen game. The choice is
 * kept as an index in selectedPosition and compared with each holder's adapterPosition at bind
 * time. Setting the field redraws nothing, so the caller must also refresh the old and new rows.
 */
package com.quamedex.moduleshop.adpter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.moduleshop.R
import com.quamedex.moduleshop.vo.GameBean

class ShopRentScreenGameAdapter(layout: Int) :
    BaseQuickAdapter<GameBean, BaseViewHolder>(layout) {
    /**
     * Starts at -1, so no game is highlighted until the caller assigns an index.
     */
    var selectedPosition = -1

    override fun convert(helper: BaseViewHolder, item: GameBean) {
        helper.setText(R.id.tv_text, item.game_name)
        // 修改当前选中游戏状态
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
