/*
 * Renders each RentGiveVO as a "rent X hours, get Y hours free" line, with both hour values
 * coloured red through HTML.
 */
package com.quamedex.modulerent.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.modulecommonex.vo.RentGiveVO
import com.quamedex.modulerent.R

class RentGiveAdapter(data: ArrayList<RentGiveVO>) : BaseQuickAdapter<RentGiveVO, BaseViewHolder>(R.layout.item_rent_give,data) {

    override fun convert(holder: BaseViewHolder, item: RentGiveVO) {
        // For example, rent 2 and give 1 produce "租 2小时 送 1小时", with "2小时" and "1小时" in red.
        holder
            .setText(R.id.tv_rent_give, Html.fromHtml("租 <font color=\"#FF4949\">${item.rent}小时</font>" +
                    " 送 <font color=\"#FF4949\">${item.give}小时</font>"))
    }

}
