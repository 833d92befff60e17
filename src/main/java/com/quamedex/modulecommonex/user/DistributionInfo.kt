/*
 * Serializable pair of left_day and an fx_type_text label.
 */
package com.quamedex.modulecommonex.user

import java.io.Serializable

data class DistributionInfo(
    var left_day:Int = 0,
    var fx_type_text:String? = null
): Serializable {
    /**
     * Printed as FenxiaoBean.
     */
    override fun toString(): String =
        "FenxiaoBean(left_day=$left_day, fx_type_text=$fx_type_text)"
}
