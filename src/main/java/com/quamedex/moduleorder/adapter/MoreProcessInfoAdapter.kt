/*
 * Shows an order's list of process entries in a load-more list. Each row shows the entry's time
 * and puts a content view built by `TsListItemView` from that entry into the row.
 */
package com.quamedex.moduleorder.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.ui.reply.TsListItemView
import com.quamedex.moduleorder.vo.LeaseOrderDetailBean

class MoreProcessInfoAdapter(data: MutableList<LeaseOrderDetailBean.TsListBean>?) :
        BaseQuickAdapter<LeaseOrderDetailBean.TsListBean, BaseViewHolder>(R.layout.item_more_process_info, data), LoadMoreModule {


    /**
     * The time goes in tv_time. A view built from the item by TsListItemView.inflate replaces
     * the children of ll_content.
     */
    override fun convert(holder: BaseViewHolder, item: LeaseOrderDetailBean.TsListBean) {
        holder.getView<TextView>(R.id.tv_time).text = item.t
        // A new `TsListItemView` is created on every bind, so no inflated view is shared between
        // rows.
        val tsListItemView = TsListItemView(context, item)
        val itemView = tsListItemView.inflate(item, false)
        val llContent = holder.getView<LinearLayout>(R.id.ll_content)
        // Clearing first matters because holders are reused; without it, each bind would add one
        // more child beside the views of earlier items.
        llContent.removeAllViews()
        llContent.addView(itemView)
    }
}
