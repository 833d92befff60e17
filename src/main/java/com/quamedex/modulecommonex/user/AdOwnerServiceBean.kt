/*
 * Holds one ad record as nullable strings with defaults, so absent fields stay null; Serializable
 * lets it travel in a Bundle.
 */
package com.quamedex.modulecommonex.user

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson fills idad from the JSON key id, per the SerializedName annotation.
 */
data class AdOwnerServiceBean(
    @SerializedName("id") val idad: String? = null,
    val title: String? = null,
    val description: String? = null,
    val position: String? = null,
    val img_path: String? = null,
    val img_path2: String? = null,
    val width: String? = null,
    val height: String? = null,
    val url: String? = null,
    val rel: String? = null,
    val word: String? = null,
    val ads_type: String? = null,
    val stime: String? = null,
    val etime: String? = null,
    val status: String? = null,
    val extra: String? = null,
) : Serializable
