/*
 * Holds one reward entry, and its constructor defaults allow building it with no arguments, with
 * money starting at 0.
 */
package com.quamedex.modulehome.vo

import java.io.Serializable

data class UnlockTaskHBBean(

    /**
     * 金额
     */
    var money: Int = 0,
    /**
     * 红包内容描述
     */
    var desc: String? = null,

    var num: String? = null,
    /**
     * 到期时间
     */
    var expire: String? = null

) : Serializable
