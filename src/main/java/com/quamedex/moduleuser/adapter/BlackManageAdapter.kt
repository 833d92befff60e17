/*
 * Binds blacklist entries to rows showing user id, time and remark, reusing the credit-score row
 * layout. The init block registers the unblock view for child clicks, so the host screen handles
 * that tap.
 */
package com.quamedex.moduleuser.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.vo.BlackListBean

class BlackManageAdapter(data:ArrayList<BlackListBean>): BaseQuickAdapter<BlackListBean, BaseViewHolder>(R.layout.user_item_credit_score, data), LoadMoreModule{
    override fun convert(helper: BaseViewHolder, item: BlackListBean) {
        // The remark is shown as is, with no placeholder when it is empty.
        helper.setText(R.id.tv_userid,item.buserid_str)
            .setText(R.id.tv_black_time,item.t)
            .setText(R.id.tv_black_reason,item.remark)
    }

    init {
        addChildClickViewIds(R.id.tv_dounblack)
    }
}
