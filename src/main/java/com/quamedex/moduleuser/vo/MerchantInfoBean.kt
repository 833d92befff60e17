/*
 * Carries one account record as a Serializable data class, where most fields are nullable Strings
 * defaulting to null. The exceptions are can_say, system, shang_left_month, sh_left_days and
 * user_type, which are Ints defaulting to 0. By the field notes, an instance built with no
 * arguments therefore reads as allowed to execute, on the old system and of ordinary user type.
 */
package com.quamedex.moduleuser.vo

import java.io.Serializable

data class MerchantInfoBean(
    var id: String? = null,
    var jkx_userid: String? = null,
    var jkx_timer: String? = null,
    var jkx_ll: String? = null,
    var jkx_zhs: String? = null,
    var jkx_username: String? = null,
    var jkx_userpassword: String? = null,
    var rent_verify: String? = null,
    var can_say: Int = 0,                 //0可以执行 1不可以执行
    var ban_say: String? = null,
    var system: Int = 0,                  //0老版本 1新版本
    var jkx_usermoney: String? = null,
    var jkx_userjymm: String? = null,
    var jkx_1timer: String? = null,
    var jkx_1sc: String? = null,
    var is_on_money: String? = null,
    var jkx_userdj: String? = null,
    var shang_etime: String? = null,
    var shang_left_month: Int = 0,         // 商用-剩余月份
    var sh_left_days: Int = 0,
    var user_type: Int = 0                 // 用户类型：0 普通;1 商用用户-脱机;2 商用用户-在线;默认：0
    ) : Serializable
