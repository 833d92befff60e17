package com.quamedex.modulerent.ui.widget.indicator

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/** A special-zone tab title: text that turns from normalColor to selectedColor as its page is chosen. */
typealias TabTitleView = ColorTransitionPagerTitleView
