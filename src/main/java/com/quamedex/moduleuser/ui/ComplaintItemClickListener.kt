/*
 * Opens the detail screen of a tapped complaint; it is a single stateless object shared by any
 * adapter that registers it.
 */
package com.quamedex.moduleuser.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quamedex.moduleuser.arouter.RouteNavigator
import com.quamedex.moduleuser.vo.ComplainBean

internal object ComplaintItemClickListener : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A position past the current item count gets no navigation; the adapter is redrawn
        // instead. Items are assumed to be ComplainBean.
        if (position < adapter.itemCount) {
            val complainBean = (adapter.data[position] as ComplainBean)
            RouteNavigator.openComplaintDetail(complainBean.id)
        } else {
            adapter.notifyDataSetChanged()
        }
    }
}
