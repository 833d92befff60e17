/*
 * Offset rule for QMUIPullRefreshMainLayout: the refresh view sits at totalDragDistance minus the
 * larger of overPullOffset and half of overPullOffset plus half of pullDistance, each half
 * truncated as an integer.
 */
package com.quamedex.libcommon.widget.qmuirefresh.main

class MainPullRefreshOffsetCalculator : QMUIPullRefreshMainLayout.RefreshOffsetCalculator {
    override fun calculateRefreshOffset(
        oldOffset: Int, newOffset: Int,
        overPullOffset: Int,
        totalDragDistance: Int,
        dragActiveHeight: Int,
        pullDistance: Int
    ): Int {

        //计算RefreshView的高度后的新位置  overPullOffset为超出底部的距离
        val headerHeight = overPullOffset / 2 + pullDistance / 2
        // Total 300, overpull 0 and pull 150 give headerHeight 75 and min(300, 225) = 225.
        return Math.min(
            totalDragDistance - overPullOffset,
            totalDragDistance - headerHeight
        )
    }
}
