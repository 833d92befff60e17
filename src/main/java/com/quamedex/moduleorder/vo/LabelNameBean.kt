/*
 * Pairs the label string read from JSON key label with an isCheck flag that starts false.
 */
package com.quamedex.moduleorder.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LabelNameBean(
    @SerializedName("label")
    var labelName: String? = null,
    var isCheck: Boolean = false
): Serializable
