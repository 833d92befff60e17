/*
 * Lists ListVO refund records. Each row shows the amount with a 元 suffix, the status description,
 * the trade number and the creation time in tv1 to tv4, and LoadMoreModule enables the library's
 * paged loading.
 */
package com.quamedex.moduleuser.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.vo.ListVO

class RefundListAdapter(data:ArrayList<ListVO>) : BaseQuickAdapter<ListVO,BaseViewHolder>(R.layout.user_item_money_detail, data),LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: ListVO) {
            helper.setText(R.id.tv1,"${item.amount}元")
                    .setText(R.id.tv2,item.status_desc)
                    .setText(R.id.tv3,item.trade_no)
                    .setText(R.id.tv4,item.create_time)
    }
}
