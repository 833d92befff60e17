/*
 * The outcome of one page load, reported to the UI together with that page.
 */
package com.quamedex.libcommon.net

/**
 * 分页加载的结果
 */
enum class DataLoadState {
    SUCCESS, FAIL, NO_MORE
}
