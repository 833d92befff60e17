/*
 * Wraps the JSON tag_list array as a list of serializable label entries.
 */
package com.quamedex.moduleorder.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LabelImpressionsBean(
    @SerializedName("tag_list")var tagList:List<LabelNameBean> ?=null
): Serializable
