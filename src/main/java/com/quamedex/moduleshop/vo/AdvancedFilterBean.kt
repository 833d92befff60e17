/*
 * Holds one filter category: its name, its multi-choice flag and its options.
 */
package com.quamedex.moduleshop.vo

data class AdvancedFilterBean(
val id:String?,
val dt_name: String?,
val multi_choose: String?,
val dataList: List<AdvancedDataListBean>?,
)
