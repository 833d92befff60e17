/*
 * Holds one ad result as nullable strings, Serializable for passing between components.
 */
package com.quamedex.modulecommonex.user

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson maps the JSON key id onto idX.
 */
data class AdResultBean(
    @SerializedName("id") val idX: String? = null,
    val type: String? = null,
    val url: String? = null,
    val title: String? = null,
    val img_path: String? = null,
    val width: String? = null,
    val height: String? = null,
    val position: String? = null,
) : Serializable
