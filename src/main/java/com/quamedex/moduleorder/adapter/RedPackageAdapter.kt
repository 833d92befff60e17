/*
 * Lists red packages, showing each one's amount, its spending threshold and its validity period in
 * days. A `use_limit` of "0" selects the no-threshold wording; any other value selects the
 * minimum-spend wording.
 */
package com.quamedex.moduleorder.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.modulecommonex.vo.RedPackageChild
import com.quamedex.moduleorder.R

class RedPackageAdapter: BaseQuickAdapter<RedPackageChild, BaseViewHolder> {
    constructor(data: ArrayList<RedPackageChild>?) : super(R.layout.item_red_package, data)

    override fun convert(holder: BaseViewHolder, item: RedPackageChild) {
        holder.setText(R.id.tv_price,item?.money)
        holder.setText(R.id.tv_use_threshold,
            if ("0" == item?.use_limit) "无门槛"+item?.use_limit+"元可用" else "消费满"+item?.use_limit+"元可用")
        holder.setText(R.id.tv_time,"有效期："+item?.expire+"天")
    }
}
