/*
 * Binds GameListVO entries into circular game icons with their titles, for choosing a game. The
 * entry titled "所有游戏" in the first position gets a bundled local icon. Every other entry loads
 * imgurl through toHttpsUrl, with a placeholder while loading and on error. Both branches apply a
 * circle crop.
 */
package com.quamedex.moduleshop.adpter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.toHttpsUrl
import com.quamedex.modulecommonex.vo.GameListVO
import com.quamedex.moduleshop.R

/**
 * 游戏选择adapter
 */
class ShopHallSelectGameAdapter(layoutResId: Int) :
    BaseQuickAdapter<GameListVO, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: GameListVO) {
        helper.setText(R.id.tv_circle_name, item.title)
        // Both checks must hold. An "所有游戏" title at any other position is loaded from the network
        // like a normal game.
        if (helper.layoutPosition == 0 && "所有游戏" == item.title) {
            // 加载本地图片
            Glide.with(context).load(R.drawable.icon_all_game)
                .apply(RequestOptions.circleCropTransform())
                .into(helper.getView<ImageView>(R.id.iv_circle_pic))
        } else {
            // 加载网络图片
            Glide.with(context)
                .load(item.imgurl.toHttpsUrl())
                .placeholder(R.drawable.image_place_holder)
                .error(R.drawable.image_place_holder)
                .apply(RequestOptions.circleCropTransform())
                .into(helper.getView<ImageView>(R.id.iv_circle_pic))
        }
    }
}
