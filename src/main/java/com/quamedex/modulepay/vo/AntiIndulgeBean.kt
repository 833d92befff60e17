package com.quamedex.modulepay.vo

import com.quamedex.modulecommonex.vo.RechargeMoneyLimit
import java.io.Serializable

class AntiIndulgeBean : Serializable {
    var status: Int = 0
    //0，否也
    // 1，是
    var message: String? = null//防沉迷文案
    /**
     * Defaults to 0 (cannot edit) when the server omits it.
     */
    var modify_authname: Int = 0//是否可以修改姓名和身份证 0不可 1 可以
    var rechargeMoneyLimit: RechargeMoneyLimit?=null//充值限额
}
