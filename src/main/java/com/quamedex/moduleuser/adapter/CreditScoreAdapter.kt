/*
 * Binds credit-score change records to the rows of a load-more list, showing the reason, the time
 * and the signed amount, coloured by direction.
 */
package com.quamedex.moduleuser.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.util.DateUtils
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.vo.ListBean

class CreditScoreAdapter(data: ArrayList<ListBean>) : BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.user_item_credit_score, data),
    LoadMoreModule {
    protected override fun convert(helper: BaseViewHolder, item: ListBean) {
        helper.setText(R.id.tv_score_name, item.remark)
        // add_time is taken as seconds and multiplied by 1000 before formatting, e.g. "60" becomes
        // 60000 ms; a null add_time throws here because of the non-null assertion.
        helper.setText(R.id.tv_score_time, DateUtils.formatMillis(item.add_time!!.toLong() * 1000, DateUtils.dateTimePattern))
        // Only type "1" counts as a gain, shown with "+" in the highlight colour; every other
        // type, null included, is shown with "-" in the normal text colour.
        if ("1" == item.type) {
            helper.setText(R.id.tv_score_value, "+" + item.change_credit)
            helper.setTextColor(R.id.tv_score_value, context.resources.getColor(R.color.color_ffb73f))
        } else {
            helper.setText(R.id.tv_score_value, "-" + item.change_credit)
            helper.setTextColor(R.id.tv_score_value, context.resources.getColor(R.color.color_df_text))
        }
    }
}
