package com.quamedex.moduleuser.vo

import java.io.Serializable

/**
 * status is non-null and defaults to 0; shsInfo's type must also be Serializable for serialization
 * to succeed.
 */
data class ForceOutBean(
    var id: String? = null,
    var add_time: String? = null,
    var kill_day: String? = null,
    var kill_expire_date: String? = null,
    var remark: String? = null,
    var status_str: String? = null,
    var status: Int = 0,
    var price: String? = null,
    var jkx_userid: String? = null,
    var shs: String? = null,
    var self_undo: String? = null,
    var shsInfo: ShsInfoBean? = null
): Serializable
