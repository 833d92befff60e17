/*
 * Renders each free-play entry as three parts: a title with an Android or iOS platform icon in
 * front, the game image, and a "zone/server" line. The title passes through Html.fromHtml, so any
 * markup in pn is interpreted.
 */
package com.quamedex.modulehome.adapter

import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.widget.CenteredImageSpan
import com.quamedex.modulehome.R
import com.quamedex.modulehome.vo.FreePlayPopListBean

class RpFreePlayAdapter :
    BaseQuickAdapter<FreePlayPopListBean, BaseViewHolder>(R.layout.home_rv_item_rp_free_play) {

    override fun convert(holder: BaseViewHolder, item: FreePlayPopListBean) {
        val tv_title = holder.getView<TextView>(R.id.tv_title)
        // fromHtml turns &nbsp; into a real space, so index 0 holds a character for the icon span
        // to cover.
        var spanStr = SpannableString(Html.fromHtml("&nbsp;&nbsp;" + item.pn.orDefault()))
        try {
            // yx picks the icon. The span covers only index 0 of the two leading spaces, so the
            // second space remains as a gap before the name.
            if ("android" == item.yx) {
                spanStr.setSpan(CenteredImageSpan(context, R.drawable.icon_list_flag_android), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ("ios" == item.yx) {
                spanStr.setSpan(CenteredImageSpan(context, R.drawable.icon_list_flag_ios), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Any other platform value rebuilds the title without the padding, so no blank
                // lead-in appears.
                spanStr = SpannableString(Html.fromHtml(item.pn.orDefault()))
            }
        } catch (e: Exception) {
            // If span setup throws, the error is logged and the title built so far is still shown.
            e.printStackTrace()
        }
        tv_title.text = spanStr
        loadImageUrl(holder.getView<ImageView>(R.id.iv_game),context,item.imgurl,7)
        // For example, zone "S1" and server "A" give "S1/A". A null name prints as the text
        // "null".
        holder.setText(R.id.tv_zone_server,"${item.game_zone_name}/${item.game_server_name}")
    }
}
