/*
 * Serializable result of a payment status check, held as an integer code.
 */
package com.quamedex.modulepay.vo

import java.io.Serializable

class PayCheckStatusVO : Serializable {


    var pay_status: Int = 0
    //    0 未支付 1已支付
}
