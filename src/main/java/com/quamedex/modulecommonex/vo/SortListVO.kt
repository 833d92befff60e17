/*
 * Pairs a prop with a name, both nullable, as one Serializable value.
 */
package com.quamedex.modulecommonex.vo

import java.io.Serializable

data class SortListVO(
    var prop: String? = null,
    var name: String? = null
) : Serializable
