/*
 * A FrameLayout that switches on nested scrolling as it is built. This holds for all three
 * constructors that @JvmOverloads produces, including the context-plus-attrs one used by XML
 * inflation.
 */
package com.quamedex.modulerent.util

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 首页热门游戏页的根布局：内嵌在首页的滚动容器里，开启嵌套滚动，让列表的滚动传给外层
 */
class NestedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        isNestedScrollingEnabled = true
    }
}
