package com.quamedex.modulelogin.vo

import java.io.Serializable

/**
 * 新人红包信息（登录返回的 hb_info）：status 为 1 时 hb_info 里有金额和规则
 */
class HbInfo : Serializable {
    var status: Int = 0
    var hb_info: Detail? = null

    class Detail : Serializable {
        var hb_money: String? = null
        var hb_rule: String? = null
    }
}
