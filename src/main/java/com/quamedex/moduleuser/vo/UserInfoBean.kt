/*
 * Holds user account fields as nullable strings. The two Any? fields keep whatever JSON value
 * arrives, untyped, and unlike its neighbours this class is not Serializable.
 */
package com.quamedex.moduleuser.vo

data class UserInfoBean(
        var id: String? = null,
        var jkx_userid: String? = null,
        var jkx_usermoney: String? = null,
        var rent_verify: String? = null,
        var jkx_userjymm: String? = null,
        var jkx_1timer: Any? = null,
        var jkx_1sc: Any? = null,
        var is_on_money: String? = null,
        var jkx_userdj: String? = null
)
