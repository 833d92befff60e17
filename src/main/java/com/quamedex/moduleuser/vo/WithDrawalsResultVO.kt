package com.quamedex.moduleuser.vo

import java.io.Serializable

//提现结果
data class WithDrawalsResultVO(
    var cn: String? = null,
    var money: String? = null,
    var fee: String? = null,
    var jkx_usermoney: String? = null,
    var jkx_userdjmoney: String? = null,
    var withDrawFee: String? = null
) : Serializable {
}
