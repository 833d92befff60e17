/*
 * Shows each hot game as a title with a logo image. The rows are bound from RentTypeGameVO, the
 * same type the side-bar game list uses.
 */
package com.quamedex.modulerent.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.RentTypeGameVO

/**
 * @description : 热门游戏列表
 */
class RentTypeHotGameAdapter :
    BaseQuickAdapter<RentTypeGameVO, BaseViewHolder>(R.layout.item_side_hot_game_view) {
    override fun convert(helper: BaseViewHolder, item: RentTypeGameVO) {
        helper.setText(R.id.tv_hotgame, item.title)
        // The fourth argument, 7, is passed to loadImageUrl as is, the same value the side-bar
        // list uses for its logos.
        loadImageUrl(helper.getView(R.id.iv_logo), context, item.app_logo, 7)
    }
}
