/*
 * Holds one selectable filter option, with isHeader marking section header rows for a sectioned
 * adapter.
 */
package com.quamedex.moduleshop.vo

import com.chad.library.adapter.base.entity.SectionEntity

data class AdvancedDataListBean(
    val id: String? = null,
    val data_name: String? = null,
    val first_letter: String? = null,
    var selected: Boolean=false,
    val seq: Int = 0,
    override val isHeader: Boolean = false
):SectionEntity
