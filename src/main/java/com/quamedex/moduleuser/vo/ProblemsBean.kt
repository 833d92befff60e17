/*
 * Holds one problem entry whose four string fields are all nullable and default to null.
 */
package com.quamedex.moduleuser.vo

data class ProblemsBean(
    var id: String? = null,
    var title: String? = null,
    var url: String? = null,
    var icon_url: String? = null
)
