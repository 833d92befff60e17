/*
 * Wraps a refund list, with the count held as a string beside the ListVO items.
 */
package com.quamedex.moduleuser.vo

import java.io.Serializable

data class RefundListVO(var count: String?=null, var list: List<ListVO>?=null) : Serializable
