/*
 * Shows shop games as tags. Each name is cut to four characters, and each tag's background and
 * text color follow the item's isSelected flag.
 */
package com.quamedex.moduleshop.adpter

import android.os.Build
import android.text.TextUtils
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.moduleshop.R
import com.quamedex.moduleshop.vo.ShopGameVO

class ShopDetailGamesAdapter(layoutResId: Int) :
    BaseQuickAdapter<ShopGameVO, BaseViewHolder>(layoutResId) {

    @RequiresApi(Build.VERSION_CODES.M)
    override fun convert(viewHolder: BaseViewHolder, item: ShopGameVO) {
        val tv_gameName = viewHolder.getView<TextView>(R.id.tv_gameName)
        // A null or empty name shows nothing. A name longer than four characters is cut, so
        // "ABCDEF" (6) shows "ABCD...". A name of four or fewer characters is shown whole.
        tv_gameName.text = if (TextUtils.isEmpty(item.game_name)) "" else {
            if (item.game_name!!.length > 4) {
                item.game_name!!.substring(0, 4) + "..."
            } else {
                item.game_name!!
            }
        }
        // Both branches set the background and the color, so a recycled view never keeps the
        // previous item's look.
        if (item.isSelected) {
            tv_gameName.setBackgroundResource(R.drawable.shop_filter_game_selected_bg)
            tv_gameName.setTextColor(context.resources.getColor(R.color.color_df_text))
        } else {
            tv_gameName.setBackgroundResource(R.drawable.shop_filter_game_selected_normal)
            tv_gameName.setTextColor(context.resources.getColor(R.color.color_df_gray_level1))
        }
    }
}
