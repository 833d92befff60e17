/*
 * Shows a list of ProblemsBean entries, each with an icon fetched by Glide and the item's title as
 * text.
 */
package com.quamedex.moduleuser.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.toHttpsUrl
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.vo.ProblemsBean

class ProblemMsgAdapter(data: ArrayList<ProblemsBean>) : BaseQuickAdapter<ProblemsBean, BaseViewHolder>(R.layout.item_problem, data) {
    override fun convert(helper: BaseViewHolder, item: ProblemsBean) {
        // icon_url is passed through toHttpsUrl before Glide loads it into iv_problemIcon.
        Glide.with(context)
                .load(item.icon_url.toHttpsUrl())
                .into(helper.getView<ImageView>(R.id.iv_problemIcon))
        helper.setText(R.id.tv_problemName,item.title)
    }
}
