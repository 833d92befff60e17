/*
 * Builds the home page's pull-to-refresh layout by overriding the two factory methods of
 * QMUIPullRefreshLayout. They return this package's refresh view and offset calculator, and the
 * nested interfaces extend the base ones without adding anything.
 */
package com.quamedex.libcommon.widget.qmuirefresh.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout

/**
 * The home page's pull-to-refresh: [QMUIPullRefreshLayout] with the home refresh view and offset
 * calculator of this package.
 */
class QMUIPullRefreshMainLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : QMUIPullRefreshLayout(context, attrs, defStyleAttr) {

    interface RefreshView : QMUIPullRefreshLayout.RefreshView

    interface RefreshOffsetCalculator : QMUIPullRefreshLayout.RefreshOffsetCalculator

    /**
     * Each call builds a new view on the layout's own context.
     */
    override fun createRefreshView(): View = MainPageRefreshView(context)

    override fun createRefreshOffsetCalculator(): QMUIPullRefreshLayout.RefreshOffsetCalculator =
        MainPullRefreshOffsetCalculator()
}
