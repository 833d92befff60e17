/*
 * Binds each red-packet row in the push dialog, showing the expiry date, the amount, the type name
 * and a usage-limit line. The limit line depends on rent_fee, as explained below.
 */
package com.quamedex.modulerent.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.JPushHBVO

/**
 * 红包弹窗适配器
 */
class RpJPushHBAdapter :
    BaseQuickAdapter<JPushHBVO, BaseViewHolder>(R.layout.dialog_rp_push_hb_rv_item) {
    override fun convert(helper: BaseViewHolder, item: JPushHBVO) {
        helper.setText(R.id.tv_outtime, String.format("有效期至：%s", item.outtime.orDefault()))
            .setText(R.id.tv_money, item.money.toString()).setText(R.id.tv_name,
                item.type_str.orDefault())
        // If rent_fee is null or empty, the limit is blank. If it is "0", the limit shows "无门槛".
        // Any other value shows the memo text.
        if (!TextUtils.isEmpty(item.rent_fee)) {
            if ("0" == item.rent_fee) {
                helper.setText(R.id.tv_limit, "无门槛")
            } else {
                helper.setText(R.id.tv_limit, item.memo.orDefault())
            }
        } else {
            helper.setText(R.id.tv_limit, "")
        }
    }
}
