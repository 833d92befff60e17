/*
 * Holds one ad record as nullable strings, so any absent field stays null; it is Serializable, so
 * it can be passed in a Bundle or Intent.
 */
package com.quamedex.modulecommonex.user

import java.io.Serializable

data class AdOrderBean(
    val id: String? = null,
    val type: String? = null,
    val url: String? = null,
    val show: String? = null,
    val system: String? = null,
    val title: String? = null,
    val description: String? = null,
    val img_path: String? = null,
    val width: String? = null,
    val height: String? = null,
    val background_color: String? = null,
    val add_time: String? = null,
    val ads_sort: String? = null,
    val position: String? = null,
) : Serializable
