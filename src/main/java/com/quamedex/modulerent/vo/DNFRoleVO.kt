/*
 * Serializable data class of nullable role fields, every one defaulting to null so a parser can
 * leave absent keys unset.
 */
package com.quamedex.modulerent.vo

import java.io.Serializable

data class DNFRoleVO(
    var id: String? = null,
    var hao_id: String? = null,
    var uid: String? = null,
    var role_name: String? = null,
    var level: String? = null,
    var occupation: String? = null,
    var title: String? = null,
    var capture: String? = null,
    var status: String? = null,
    var add_time: String? = null,
    var update_time: String? = null,
    var remark: Any? = null,
    var occupation_name: String? = null
) : Serializable
