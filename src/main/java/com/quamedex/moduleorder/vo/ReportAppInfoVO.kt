/*
 * Describes one app by version, name, package and signature, for Java serialization.
 */
package com.quamedex.moduleorder.vo

import java.io.Serializable

data class ReportAppInfoVO(
    var versioncode: String? = null,
    var versionname: String? = null,
    var name: String? = null,
    //*应用包名
    var packageName: String? = null,
    //*应用签名
    var sign: String? = null
) : Serializable
