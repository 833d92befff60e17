/*
 * Carries a QQ auto-login result as a mutable Serializable holder of identifiers, tokens, session
 * values and the linked GameInfoVO, with no behaviour of its own.
 */
package com.quamedex.modulecommonex.vo.fastlogin

import java.io.Serializable

/**
 * 返回值实体类
 */
class QQAutoLoginVO : Serializable {
    /**
     * These start as empty strings rather than null, so an unset value reads as "".
     */
    var hid: String = ""
    var orderid: String = ""
    var quick_identity: String = ""
    var gameAuth: String = ""

    var appid: String? = null
    var gid: String? = null
    var openid: String? = null
    var token: String? = null
    var atoken: String? = null
    var ptoken: String? = null
    var qqaccount: String? = null
    var sessionId: String = ""
    var gameSign: String? = null
    var cookieHealth: String = ""
    var faceJson: String = ""
    var weblogin_retry: Int = 0
    var weblogin_retry_times: Int = 0

    var game_mm = ""
    var gameInfo: GameInfoVO? = null
    var unlockCode: String? = null
    var rent_auth_address: String = ""
    var rent_auth_port: Int = 0
}
