/*
 * Data class of credit-score limit values; its Int properties are nullable but default to 0, and
 * end_time and msg default to null.
 */
package com.quamedex.moduleorder.vo

import java.io.Serializable

data class CreditScoreLimitBean (

        var is_tip :Int? =0,

        var limit_type :Int? =0,

        var day_type :Int? =0,

        var conf_cd_num :Int? =0,

        var cd_num :Int? =0,

        var end_time :String? =null,

        var msg :String? =null

        ):Serializable{
}
