/*
 * Shows a shop level as a tier icon plus a coloured "LvN" label. Levels 1 to 20 fall into four
 * tiers of five levels each. setLevel picks the icon and colour by tier and the label number by
 * position within the tier. It relies on each constructor having already inflated the layout and
 * found the two views.
 */
package com.quamedex.modulerent.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quamedex.modulerent.R

// 店铺等级视图
class ShopLevelView : FrameLayout {

    /**
     * Tier icons, indexed by the same tier number as levelColors.
     */
    private val levelIcons = intArrayOf(
        R.drawable.shop_level_0,
        R.drawable.shop_level_1,
        R.drawable.shop_level_2,
        R.drawable.shop_level_3,
    )

    private val levelColors = arrayOf("#3CD4FE", "#C488FF", "#FFAF06", "#F6194F")

    var iv_level: ImageView? = null
    var tv_level: TextView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflating with this view as root attaches the layout, so the returned view is this view
        // and the lookups find its children.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.layout_shop_level,
                this
            )
        iv_level = view.findViewById(R.id.iv_level)
        tv_level = view.findViewById(R.id.tv_level)
    }

    fun setLevel(level: Int) {
        var index: Int = level - 1
        // Levels below 1 or above 20 return early and leave the previous icon and label in place.
        if (index < 0 || level > 20) {
            return
        }
        val perGroupCount = 5
        // Any exception from the lookups or from colour parsing is swallowed, which leaves the
        // views as they were.
        try {
            // For level 7, index 6 gives tier 1 and 7 % 5 = 2, so the view shows "Lv2" with
            // shop_level_1 and #C488FF. For level 10, 10 % 5 = 0, which is mapped to "Lv5".
            val groupIndex = index / perGroupCount
            var groupLevel = level % perGroupCount
            if (groupLevel == 0) groupLevel = perGroupCount
            iv_level!!.setImageResource(levelIcons[groupIndex])
            tv_level!!.setTextColor(Color.parseColor(levelColors[groupIndex]))
            tv_level!!.text = "Lv$groupLevel"
        } catch (e: Exception) {
        }
    }

}
