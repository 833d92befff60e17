/*
 * Serializable record of an id, title and imgurl, all nullable.
 */
package com.quamedex.modulecommonex.vo

import java.io.Serializable

data class GameListVO(
    var id: String?= null,
    var title: String? = null,
    var imgurl: String? = null
): Serializable
