/*
 * Carries a link with its id and title; the JSON key id fills urlId.
 */
package com.quamedex.modulerent.vo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FreePlayVO(
    var url: String? = null,
    @SerializedName("id")
    var urlId: String? = null,
    var title: String? = null,
) : Serializable
