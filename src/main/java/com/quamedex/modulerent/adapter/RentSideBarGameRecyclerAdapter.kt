/*
 * Lists side-bar games, each with a title, a logo and an optional index letter. The letter is
 * shown only on the row whose position matches the entry for that letter in map.
 */
package com.quamedex.modulerent.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.RentTypeGameVO

/**
 * @description : 侧边栏游戏列表适配器
 */
class RentSideBarGameRecyclerAdapter(var hasHotData: Int,var map: Map<String, Int>) :
    BaseQuickAdapter<RentTypeGameVO, BaseViewHolder>(R.layout.item_side_game_hot) {

    override fun convert(helper: BaseViewHolder, item: RentTypeGameVO) {
        // hasHotData is subtracted so that the position counts from the first game row. For
        // example, with hasHotData 1 and map {"A": 0}, adapterPosition 1 gives index 0 and shows
        // "A".
        val index = helper.adapterPosition - hasHotData
        helper.setText(R.id.t2, item.title)
        val ind = item.ind
        val headerIndex = map[ind]
        // The letter is shown only when ind has text and map holds exactly this index for it. In
        // every other case the letter view is gone.
        if (!TextUtils.isEmpty(ind) && (headerIndex!=null && headerIndex==index)) {
            helper.setText(R.id.t1, ind).setVisible(R.id.t1, true)
        } else {
            helper.setGone(R.id.t1, true)
        }
        loadImageUrl(helper.getView(R.id.iv_head), context, item.app_logo, 7)
    }
}
