/*
 * Describes one app version record, with the build code and name, a download url and integer flags
 * for forced and available updates.
 */
package com.quamedex.modulecommonex.vo

import java.io.Serializable

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor and any unset
 * value reads as 0 or null.
 */
data class AppVersionVO(
    var id: Int = 0,
    var device: String? = null,
    var version_code: Int = 0,
    var version_name: String? = null,
    var version_mini: String? = null,
    var ismust: Int = 0,//是否强制更新
    var url: String? = null,
    var desc: String? = null,
    var updatetime: String? = null,
    var state: Int = 0,
    var isupdate: Int = 0//是否有更新
) : Serializable
