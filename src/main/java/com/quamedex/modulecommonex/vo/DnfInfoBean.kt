/*
 * Holds three integer counters defaulting to zero and one nullable string.
 */
package com.quamedex.modulecommonex.vo

import java.io.Serializable

data class DnfInfoBean(
    var pl_left: Int = 0,
    var pl_left_persent: String? = null,
    var pl_sum: Int = 0,
    var pl_consume: Int = 0
): Serializable
