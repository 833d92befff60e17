/*
 * Gson reads the keyword key into content; isSelect is mutable.
 */
package com.quamedex.modulerent.vo

import com.google.gson.annotations.SerializedName

data class SearchFoundBean(
    @SerializedName("keyword") val content:String?,var isSelect: Boolean
)
