/*
 * Serializable option with a name and a selection flag; Gson fills its value from the JSON key
 * "val".
 */
package com.quamedex.moduleshop.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TermBean(
    @SerializedName("val")
    var value:String? = null,
    var name:String? = null,
    var isSelect:Boolean = false
):Serializable
