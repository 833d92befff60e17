/*
 * One hot-word entry whose keyword, jump_link and position are all nullable Strings.
 */
package com.quamedex.modulerent.vo

import java.io.Serializable

data class HotWordSearchListVo(
    var keyword: String? = null,
    var jump_link: String? = null,
    var position: String? = null
) : Serializable
