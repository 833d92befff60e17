/*
 * Carries a user's age, rname, authnamestatus and head image; age reads as 0 when no value is
 * given.
 */
package com.quamedex.modulecommonex.vo

import java.io.Serializable

data class AntiIndulgeUserInfoBean(
    var age: Int = 0,
    var rname: String? = null,
    var authnamestatus: String? = null,
    var headImg: String? = null
) : Serializable
