/*
 * Serializable payment response holding a trade number, a type code and an untyped payload.
 */
package com.quamedex.modulepay.vo

import java.io.Serializable

class RechargePayVO : Serializable {

    var trade_no: String? = null
    var type: Int = 0
    var data: Any? = null
}
