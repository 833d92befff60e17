/*
 * Serializable IM connection settings: two tokens, uid and did, hosts, websocket, API and web
 * addresses, a type string and a terminal number; every field but terminal is a nullable string,
 * and terminal defaults to 0.
 */
package com.quamedex.modulecommonex.user

import java.io.Serializable

data class ImConfig(
    var imTokent: String? = null,
    var getNumHost: String? = null,
    var chatUrl: String? = null,
    var uid: String? = null,
    var did: String? = null,
    var terminal: Int = 0,
    var type: String? = null,
    var token: String? = null,
    var ws_url: String? = null,
    var im_api: String? = null,
    var web_domain: String? = null
): Serializable {
    /**
     * Printed under the label ImBean, with every field.
     */
    override fun toString(): String =
        "ImBean(imTokent=$imTokent, getNumHost=$getNumHost, chatUrl=$chatUrl, uid=$uid, did=$did, terminal=$terminal, type=$type, token=$token, ws_url=$ws_url, im_api=$im_api, web_domain=$web_domain)"
}
