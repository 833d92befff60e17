/*
 * Holds one record of id, trade number, amount, refund note, remark, status and create time, all
 * as nullable Strings defaulting to null, and is Serializable.
 */
package com.quamedex.moduleuser.vo

import java.io.Serializable

data class ListVO(
    var id: String? = null,
    var trade_no: String? = null,
    var amount: String? = null,
    var refund_desc: String? = null,
    var remark: String? = null,
    var status: String? = null,
    var create_time: String? = null, //createtime
    var status_desc: String? = null,
) : Serializable
