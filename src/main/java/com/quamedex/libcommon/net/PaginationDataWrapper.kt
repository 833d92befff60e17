/*
 * Immutable result of one page load, for the UI.
 */
package com.quamedex.libcommon.net

/**
 * 分页数据交给界面：本页数据、是否第一页、加载结果、页码
 */
data class PaginationDataWrapper<T>(
    val data: List<T>? = null,
    val isFirstPage: Boolean = false,
    val loadState: DataLoadState,
    val page: Int
) {
    /**
     * Reorders the arguments: isRefresh becomes isFirstPage, and data goes last, defaulting to
     * null.
     */
    constructor(isRefresh: Boolean, loadState: DataLoadState, page: Int, data: List<T>? = null) :
            this(data, isRefresh, loadState, page)
}
