/*
 * Groups status values with an optional list of UnlockTaskHBBean entries, and day, total_price and
 * hb_list may be null.
 */
package com.quamedex.modulehome.vo

data class UnlockTaskInfoBean (

    val code :Int,
    val state :Int,
    val day :String?,
    val time :Int,
    val total_price :String?,
    val order_num :Int,
    val hb_list :List<UnlockTaskHBBean>?
)
