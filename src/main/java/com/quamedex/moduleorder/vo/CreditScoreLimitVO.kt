package com.quamedex.moduleorder.vo

import java.io.Serializable

/**
 * Has the same properties as CreditScoreLimitBean, but its Int values are non-null and start at 0.
 */
class CreditScoreLimitVO :Serializable{
    var is_tip = 0
    var limit_type = 0
    var day_type = 0
    var conf_cd_num = 0
    var cd_num = 0
    var end_time: String? = null
    var msg: String? = null
}
