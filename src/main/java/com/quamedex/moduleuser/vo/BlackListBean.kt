/*
 * Serializable data holder for one blacklist entry; every field has a default, so it can be
 * created empty and filled in field by field.
 */
package com.quamedex.moduleuser.vo

import java.io.Serializable

data class BlackListBean(
    var id: String? = null,
    var userid: String? = null,
    //黑名单用户id
    var buserid: String? = null,
    //黑名单昵称
    var buserid_str: String? = null,
    var remark: String? = null,
    var t: String? = null,
    var num: Int = 0,
    var userdj: Int = 0,
    /**
     * 黑民单是否已经在我的黑名单中
     * 是否添加：0 否 1是
     */
    var in_my_black_list: Int = 0
) : Serializable
