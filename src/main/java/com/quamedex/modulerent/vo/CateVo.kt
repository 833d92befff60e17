/*
 * Serializable data class of four nullable string fields, all defaulting to null.
 */
package com.quamedex.modulerent.vo

import java.io.Serializable

data class CateVo(
    var id: String? = null,
    var title: String? = null,
    var categoryid: String? = null,
    var imgurl: String? = null
) : Serializable
