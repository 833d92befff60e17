package com.quamedex.modulerent.ui.widget.indicator

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/** The line under the chosen special-zone tab, drawn in the given colours. */
class TabLineIndicator(context: Context, vararg colors: Int) : LinePagerIndicator(context) {
    init {
        setColors(*colors.toTypedArray())
    }
}
