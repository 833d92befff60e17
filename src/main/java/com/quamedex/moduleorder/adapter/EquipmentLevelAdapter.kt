/*
 * Shows a list of strings with at most one highlighted row, styling the first and last rows
 * differently from the middle ones. setSelectedPosition only stores the index, and the highlight
 * colour is applied the next time getView runs for that row. getView reuses rows through a holder
 * kept in the view's tag. The holder also keeps the row's and text's original backgrounds, so a
 * recycled view can be restored when it moves from an end of the list to the middle.
 */
package com.quamedex.moduleorder.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.quamedex.moduleorder.R

class EquipmentLevelAdapter(private val mContext: Activity, private val list: List<String>) : BaseAdapter() {
    /**
     * -1 matches no position, so no row is highlighted until a position is set.
     */
    private var selectedPosition = -1

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class EquipmentHolder {
        var textView: TextView? = null
        /**
         * Captured from the freshly inflated layout before any position-specific background is
         * applied, so these stay the layout defaults for the life of the view.
         */
        var rowBackground: Drawable? = null
        var textBackground: Drawable? = null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val equipmentHoder: EquipmentHolder
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_equipment_level1, null)
            equipmentHoder = EquipmentHolder()
            equipmentHoder.textView =
                convertView.findViewById<TextView>(R.id.tv_equipment_level1)
            equipmentHoder.textView?.setMinEms(5)
            equipmentHoder.textView?.setSingleLine()
            equipmentHoder.rowBackground = convertView!!.background
            equipmentHoder.textBackground = equipmentHoder.textView?.background
            convertView!!.tag = equipmentHoder
        } else {
            equipmentHoder = convertView.tag as EquipmentHolder
        }
        equipmentHoder.textView!!.text = list[position]
        if (selectedPosition == position) {
            equipmentHoder.textView!!.setTextColor(mContext.resources.getColor(R.color.color_f6194f))
        } else {
            equipmentHoder.textView!!.setTextColor(mContext.resources.getColor(R.color.color_gray_999999))
        }
        // Position 0 is checked first, so a one-item list gets the first-row style; with 3 items,
        // position 2 satisfies 3 == 2 + 1 and gets the last-row style.
        if (position == 0) {
            convertView!!.setBackgroundColor(Color.parseColor("#ededed"))
            equipmentHoder.textView!!.setBackgroundResource(R.drawable.shape_popup_window_item_1)
        } else if (getCount() == position + 1) {
            convertView!!.background = equipmentHoder.rowBackground
            equipmentHoder.textView!!.setBackgroundResource(R.drawable.shape_popup_window_item_2)
        } else {
            // Middle rows must put the cached backgrounds back, because a recycled view may still
            // carry the first or last row's styling.
            convertView!!.background = equipmentHoder.rowBackground
            equipmentHoder.textView!!.background = equipmentHoder.textBackground
        }
        return convertView
    }
}
