/*
 * Holds six nullable strings that stay null until they are set or filled from matching keys.
 */
package com.quamedex.modulehome.vo

class TopAdsBean {
    var id: String? = null
    var title: String? = null
    var etime: String? = null
    var url: String? = null
    var word: String? = null
    var extra: String? = null

}
