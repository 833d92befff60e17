/*
 * Shows evaluation labels as chips whose background follows each LabelNameBean's isCheck flag. The
 * chip text is registered as a child-click view, and selectOnly turns the list into a single
 * choice.
 */
package com.quamedex.moduleorder.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.vo.LabelNameBean
import com.noober.background.view.BLTextView

class EvaluateLabelTagAdapter(data: MutableList<LabelNameBean>?) : BaseQuickAdapter<LabelNameBean, BaseViewHolder>(R.layout.item_type_order_evaluate_label, data) {

    init {
        addChildClickViewIds(R.id.text_item)
    }

    override fun convert(helper: BaseViewHolder, item: LabelNameBean) {
        helper.setText(R.id.text_item, item.labelName.orDefault())
        val textView = helper.getView<BLTextView>(R.id.text_item)
        if (item.isCheck) {
            textView.setBackgroundResource(R.drawable.bg_order_evaluate_label_select)
        } else {
            textView.setBackgroundResource(R.drawable.bg_order_evaluate_label_unselect)
        }
    }

    /**
     * Sets isCheck true only at position. For three items, selectOnly(1) gives [false, true,
     * false], and a position out of range clears every item. An empty list triggers no refresh.
     */
    fun selectOnly(position: Int) {
        for (i in 0 until data.size) {
            if (data[i].isCheck) {
                data[i].isCheck = i == position
            } else {
                data[i].isCheck = i == position
            }
            notifyDataSetChanged()
        }
    }
}
