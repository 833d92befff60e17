/*
 * Shows a dismissible red-envelope notice. Every constructor inflates the same layout into the
 * widget. setData shows a two-line message with hb_money only when the bean is non-null, its
 * status is 1 and its data is non-null; any other input hides the widget. The cancel icon hides it
 * until the next qualifying setData call.
 */
package com.quamedex.modulerent.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.quamedex.modulecommonex.vo.InspireHbBean
import com.quamedex.modulerent.R

class InspireRedPackageWidget :FrameLayout{
    /**
     * Assigned in initView, which every constructor calls, so the !! in setData holds.
     */
    private var contentText: TextView? = null
    constructor(context: Context) :super(context){
        initView(context)
    }
    constructor(context: Context, attrs:AttributeSet?) :super(context, attrs){
        initView(context)
    }
    constructor(context: Context, attrs:AttributeSet?,defStyleAttr:Int) :super(context, attrs,defStyleAttr){
        initView(context)
    }
    fun setData(inspireHbBean: InspireHbBean?){
        if (inspireHbBean!=null&&inspireHbBean.status==1&&inspireHbBean.data!=null){
            visibility=VISIBLE
            // trimIndent strips the shared indentation and the blank first and last lines, leaving
            // two lines of text.
            contentText!!.text = """
                完成订单即可获取
                ${inspireHbBean.data?.hb_money.toString()}元红包奖励。
                """.trimIndent()
            // The listener is set again on each qualifying call and only hides the widget; a later
            // valid setData shows it again.
            findViewById<View>(R.id.iv_cancel).setOnClickListener { visibility = GONE }
        }else{
            visibility=GONE
        }
    }


    private fun initView(context: Context){
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this as root attaches the layout and returns this widget, so findViewById
        // searches the whole widget.
        val view =inflater.inflate(R.layout.widget_inspire_red_package,this)
        contentText=view.findViewById(R.id.tv_content)

    }

}
