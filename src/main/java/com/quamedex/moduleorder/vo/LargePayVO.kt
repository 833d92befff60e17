package com.quamedex.moduleorder.vo

import java.io.Serializable

/**
 * 代付款审核
 */
data class LargePayVO(
    var verify_id:String?=null,//审核id
    var rname:String?=null//财务经理账号
):Serializable
