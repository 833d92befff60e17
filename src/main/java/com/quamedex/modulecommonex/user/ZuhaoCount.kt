/*
 * Serializable counters black, cancel, zcjs, lolRun and clearLolPrice, plus the double
 * cancen_rate, all zero by default; only black and lolRun are mutable.
 */
package com.quamedex.modulecommonex.user

import java.io.Serializable

data class ZuhaoCount(
    var black: Int = 0,
    val cancel: Int = 0,

     val zcjs: Int = 0,
     val cancen_rate: Double = 0.0,

    var lolRun: Int = 0,

    val clearLolPrice: Int = 0


    ) : Serializable {
    /**
     * Printed as ZuhaoCountEntity.
     */
    override fun toString(): String =
        "ZuhaoCountEntity(black=$black, cancel=$cancel, zcjs=$zcjs, cancen_rate=$cancen_rate, lolRun=$lolRun, clearLolPrice=$clearLolPrice)"
}
