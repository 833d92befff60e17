/*
 * Groups selectable options under one filter; unlike the options, no field has a default.
 */
package com.quamedex.modulerent.vo

data class AdvancedFilterBean(
        val id: String?,
        val dt_name: String?,
        val multi_choose: String?,
        val dataList: MutableList<AdvancedDataListBean>?
)
