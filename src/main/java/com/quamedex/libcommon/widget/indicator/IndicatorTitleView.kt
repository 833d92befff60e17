package com.quamedex.libcommon.widget.indicator

/** The plain tab title of a MagicIndicator: text, size, colour and typeface, as ClipPagerTitleView. */
typealias IndicatorTitleView = ClipPagerTitleView
