/*
 * Binds a game result row in the search page, highlighting the keyword inside the title. Binding
 * only happens while a keyword is set. The title additionally must be non-empty before it is
 * replaced and parsed as HTML.
 */
package com.quamedex.modulerent.adapter

import android.text.Html
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.GameSearchGameVO

/**
 * 搜索页
 */
class MainSearchGameAdapter(layoutResId: Int) : BaseQuickAdapter<GameSearchGameVO, BaseViewHolder>(layoutResId) {

    private var keyword: String? = null //搜索的关键字
    override fun convert(helper: BaseViewHolder, item: GameSearchGameVO) {
        // The keyword is wrapped in a red font tag. The replace is literal and case-sensitive, so
        // only exact matches in the title are coloured.
        val high = "<font color='#F7472E'>" + keyword + "</font>"
        if (!TextUtils.isEmpty(keyword)) {
            if (!TextUtils.isEmpty(item.title)) {
                val str = item.title!!.replace(keyword!!, high)
                helper.getView<TextView>(R.id.tv_gamename).text = Html.fromHtml(str)
            }
            loadImageUrl(helper.getView<ImageView>(R.id.img_game),
                    context,
                    item.imgurl, 10)
        }
    }

    fun setKeyword(tname: String?) {
        keyword = tname
    }
}
