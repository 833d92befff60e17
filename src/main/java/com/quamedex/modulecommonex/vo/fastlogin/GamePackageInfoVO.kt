/*
 * Holds game package details as nullable strings, even qq_login and sh_type, which GameInfoVO
 * holds as Int.
 */
package com.quamedex.modulecommonex.vo.fastlogin

import java.io.Serializable

data class GamePackageInfoVO(
    var game_name: String? = null,
    var qq_login: String? = null,
    var bao_name: String? = null,
    var game_img: String? = null,
    var message: String? = null,
    var sh_type: String? = null,
    var status: String? = null
):Serializable
