/*
 * Serializable game record; every field is a nullable String that defaults to null.
 */
package com.quamedex.modulerent.vo

import java.io.Serializable

data class GameSearchGameVO(
    var id: String? = null,
    var title: String? = null,
    var imgurl: String? = null,
    var categoryid: String? = null
) : Serializable
