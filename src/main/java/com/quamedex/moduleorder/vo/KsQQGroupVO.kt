package com.quamedex.moduleorder.vo

import java.io.Serializable

/**
 * 快手QQ群
 */
data class KsQQGroupVO(
    var qq:String?=null,
    var key:String?=null


):Serializable
