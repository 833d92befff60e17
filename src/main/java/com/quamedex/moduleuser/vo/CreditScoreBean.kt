/*
 * Paged result holder: item count as text, page numbers, item list.
 */
package com.quamedex.moduleuser.vo

import java.io.Serializable

data class CreditScoreBean(
        var count: String? = null,
        var totalPage: Int? = 0,
        var nowPage: Int? = 0,
        var list: List<ListBean>? = null
) : Serializable
