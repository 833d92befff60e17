/*
 * Bundles game launch data; strings start empty so they read non-null, while unlockCode and
 * gameInfoVO may be null.
 */
package com.quamedex.moduleorder.vo

import com.quamedex.modulecommonex.vo.fastlogin.GameInfoVO

import java.io.Serializable

class StartGameLocalVO : Serializable {
    var yx: String = ""
    var gameZoneName: String = ""
    var orderId: String = ""
    var gid: String = ""
    var zh: String = ""
    var hid: String = ""
    var gameInfoVO: GameInfoVO? = null
    var unlockCode: String? = null
}
