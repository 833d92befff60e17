/*
 * Builds the help page address once, by appending "m/help" to the configured base URL when the
 * object is first used.
 */
package com.quamedex.moduleuser

import com.quamedex.libcommon.net.ApiDomains

object UserHelpUrls {
    private val helpPageUrl: String = ApiDomains.ApiUrlConfig.getBaseUrl() + "m/help"

    val helpUrl: String
        get() = helpPageUrl

}
