/*
 * Serializable record of fifteen nullable strings and one Double; every property has a default, so
 * it can be built with no arguments.
 */
package com.quamedex.modulecommonex.vo

import java.io.Serializable

/**
 * pmoney defaults to 0.0 rather than null.
 */
data class HaoInfoVO(
    var id: String? = null,
    var gid: String? = null,
    var pid: String? = null,
    var gsid: String? = null,
    var pmoney: Double = 0.0,
    var pn: String? = null,
    var zt: String? = null,
    var userid: String? = null,
    var pf: String? = null,
    var yx: String? = null,
    var game_name: String? = null,
    var game_img_url: String? = null,
    var game_img: String? = null,
    var game_zone_name: String? = null,
    var c_recent_rank: String? = null,
    var game_server_name: String? = null
) : Serializable
