/*
 * One selectable option inside a filter; selected is its only mutable field.
 */
package com.quamedex.modulerent.vo

data class AdvancedDataListBean(
        val id: String? = null,
        val data_name: String? = null,
        val first_letter: String? = null,
        var selected: Boolean = false,
        val seq: Int = 0
)
