/*
 * Shows a list of message settings, each a title with an on/off switch, and passes switch changes
 * to a listener set by the host. convert shows each item's val as the checked state and reports
 * user toggles with the row's adapter position. It doesn't write the new state back into the item,
 * so the host must update the data if the row is rebound.
 */
package com.quamedex.moduleuser.adapter

import android.annotation.SuppressLint
import android.widget.CompoundButton
import android.widget.Switch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.modulecommonex.user.WxMessage
import com.quamedex.moduleuser.R

class DxMsgAdapter(data: ArrayList<WxMessage>) :
    BaseQuickAdapter<WxMessage, BaseViewHolder>(R.layout.user_item_setting_switch, data) {
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    override fun convert(holder: BaseViewHolder, item: WxMessage) {
        holder.setText(R.id.tv_titlename, item.name)
        val sw_rent_msg = holder.getView(R.id.sw_rent_msg) as Switch
        // The old listener is removed before isChecked is set; otherwise a recycled switch would
        // report this programmatic change as a toggle of the previous row.
        sw_rent_msg.setOnCheckedChangeListener(null)
        // Checked only when val converts to 1; a null val leaves the switch off.
        sw_rent_msg.isChecked = item.`val`?.toInt() == 1

        sw_rent_msg.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // Until setCheckedChangedListener is called, toggles are dropped without any
                // report.
                checkedChangedListener?.onCheckedChanged2(holder.adapterPosition, isChecked)
            }
        })
    }

    private var checkedChangedListener: CheckedChangeListener? = null

    fun setCheckedChangedListener(checkedChanged: CheckedChangeListener) {
        this.checkedChangedListener = checkedChanged
    }

    interface CheckedChangeListener {
        fun onCheckedChanged2(position: Int, isChecked: Boolean)
    }

}
