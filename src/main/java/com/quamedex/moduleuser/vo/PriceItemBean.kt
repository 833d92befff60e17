package com.quamedex.moduleuser.vo

import java.io.Serializable

/**
 * 价格选项
 */
data class PriceItemBean(
    var price: String? = "", //价格
    var description: String? = "", //描述
    var month: Int = 0, //月数
    var isSelected: Boolean = false //是否选中
) : Serializable
