/*
 * Holds one record read from JSON by Gson and passed on through Java serialization. Every
 * constructor parameter has a default, so Kotlin also generates a no-argument constructor; keys
 * absent from the JSON keep null, or 0 for maintenance_status.
 */
package com.quamedex.moduleorder.vo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * sale_amount is typed Any?, so Gson stores whatever JSON type arrives, such as a Double for a
 * number, and readers must check its type. The SerializedName annotation binds the JSON key
 * "1_plus" to the backticked property. Serializing a non-null hao_c_rule works only if
 * HaoCRuleBean is itself Serializable.
 */
data class FrequentlyLeaseVO(
    var id: String? = null,
    var gid: String? = null,
    var pid: String? = null,
    var gsid: String? = null,
    var zt: String? = null,
    var rent_allow: String? = null,
    var sale_allow: String? = null,
    var sale_amount: Any? = null,
    var pn: String? = null,
    var szq: String? = null,
    var hzq: String? = null,
    var c: String? = null,
    var c_rank: String? = null,
    var em: String? = null,
    var insure_id: String? = null,
    var sc: String? = null,
    var dwk: String? = null,
    var yx: String? = null,
    var pf: String? = null,
    var pmoney: String? = null,
    var bzmoney: String? = null,
    var bespeak_allow: String? = null,
    var yxqu: String? = null,
    var game_server_name: String? = null,
    var login_mode: String? = null,
    var ts_deal_type: String? = null,
    var userid: String? = null,
    var offline: String? = null,
    var hao_top: String? = null,
    var rent_baseline: String? = null,
    var game_name: String? = null,
    var imgurl: String? = null,
    var game_img: String? = null,
    var charge_mode: String? = null,
    @SerializedName(value = "1_plus")
    var `_$1_plus`: String? = null,
    var ts_deal_seller: String? = null,
    var game_zone_name: String? = null,
    var jkx_userdj: String? = null,
    var hzzx_status: String? = null,
    var jsm: String? = null,
    var hao_c_rule: HaoCRuleBean? = null,
    var maintenance_status: Int = 0
) : Serializable
