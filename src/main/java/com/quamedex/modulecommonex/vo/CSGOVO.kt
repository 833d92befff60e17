/*
 * Holds a nullable string array and a tip, both defaulting to null.
 */
package com.quamedex.modulecommonex.vo

import java.io.Serializable

data class CSGOVO(
    var shfs: Array<String>? = null,
    var tip: String? = null
) : Serializable
