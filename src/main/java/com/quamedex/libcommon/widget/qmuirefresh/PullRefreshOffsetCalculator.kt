package com.quamedex.libcommon.widget.qmuirefresh

class PullRefreshOffsetCalculator : QMUIPullRefreshLayout.RefreshOffsetCalculator {
    override fun calculateRefreshOffset(oldOffset: Int, newOffset: Int,
                                  overPullOffset: Int, totalDragDistance: Int, dragActiveHeight: Int,
                                  pullDistance: Int): Int {
        //也就是, 超过底部后, 最终位置不能超过 底部
        //计算RefreshView的高度后的新位置  overPullOffset为超出底部的距离
        val headerHeight = overPullOffset / 2 + pullDistance / 2
        // The smaller candidate wins. For example, total 200, overpull 40 and pull 100 give
        // headerHeight 70 and min(160, 130) = 130. The halves truncate as integers.
        return Math.min(totalDragDistance - overPullOffset, totalDragDistance - headerHeight)
    }
}
