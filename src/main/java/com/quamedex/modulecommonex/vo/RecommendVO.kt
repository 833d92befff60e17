package com.quamedex.modulecommonex.vo

import java.io.Serializable

/**
 * tag:标签
 */
data class RecommendVO (
    var hid: String? = null,
    var tag: Array<String?>? = null
): Serializable
