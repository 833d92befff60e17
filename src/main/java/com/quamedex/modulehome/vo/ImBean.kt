/*
 * Mutable holder of string settings, ids and tokens, all null at creation, plus an integer
 * terminal starting at 0; any caller may overwrite each property.
 */
package com.quamedex.modulehome.vo

class ImBean {
    var web_domain: String? = null
    var ws_url: String? = null
    var im_api: String? = null
    var chatUrl: String? = null
    var getNumHost: String? = null
    var uid: String? = null
    var did: String? = null
    var terminal = 0
    var type: String? = null
    var token: String? = null
    var imTokent: String? = null
}
