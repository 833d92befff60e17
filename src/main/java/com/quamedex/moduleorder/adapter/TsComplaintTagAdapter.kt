/*
 * Shows complaint-type tags as single-select chips whose selected state is each item's ischeck
 * flag. selectPosition and clearSelection rewrite the flags on the adapter's data and redraw.
 * convert then reads each flag to choose the background and text colour. Clicks on text_item are
 * registered as child clicks, so the host receives them through the adapter's child-click
 * listener.
 */
package com.quamedex.moduleorder.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.vo.LeaseOrderDetailBean

class TsComplaintTagAdapter(data: MutableList<LeaseOrderDetailBean.TsTypeListBean>?) :
    BaseQuickAdapter<LeaseOrderDetailBean.TsTypeListBean, BaseViewHolder>(
        R.layout.item_type_order_complaint,
        data
    ) {

    init {
        addChildClickViewIds(R.id.text_item)
    }

    override fun convert(helper: BaseViewHolder, item: LeaseOrderDetailBean.TsTypeListBean) {
        val textView = helper.getView<TextView>(R.id.text_item)
        textView.text = item.itemName.orDefault()
        if (item.ischeck) {
            textView.setBackgroundResource(R.drawable.bg_newts_tag_select)
            textView.setPadding(10, 0, 10, 0)
            textView.setTextColor(Color.rgb(255, 255, 255))
        } else {
            textView.setBackgroundResource(R.drawable.bg_newts_tag_normal)
            textView.setPadding(10, 0, 10, 0)
            textView.setTextColor(Color.rgb(102, 102, 102))
        }
    }

    /**
     * 选择投诉标签
     */
    fun selectPosition(position: Int) {
        // Every flag is rewritten, so exactly the given index ends up true; for example, 2 in a
        // four-item list checks only the third tag, and an out-of-range value such as -1 unchecks
        // them all.
        for (i in 0 until data.size) {
            data[i].ischeck = i == position
        }
        // A full refresh is used because both the old and new selected rows change.
        notifyDataSetChanged()
    }

    /**
     * 清除标签选中状态
     */
    fun clearSelection() {
        for (i in 0 until data.size) {
            data[i].ischeck = false
        }
        notifyDataSetChanged()
    }

}
