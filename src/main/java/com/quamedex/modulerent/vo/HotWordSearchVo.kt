/*
 * Wraps the hot-word list with a count, which is stored as a String and never computed from list.
 */
package com.quamedex.modulerent.vo

import java.io.Serializable

data class HotWordSearchVo(
    var count: String? = null,
    var list: List<HotWordSearchListVo>? = null
) : Serializable
