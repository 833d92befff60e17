/*
 * Serializable tag record in which only id can be reassigned, while hid, tags and tags_num are
 * read-only.
 */
package com.quamedex.modulecommonex.vo

import java.io.Serializable

data class MarkTagVO(
        var id: String? = null,
        val hid: String? = null,
        val tags: String? = null,
        val tags_num: String? = null
) : Serializable
