/*
 * Holds one record parsed from JSON by Gson, with nearly every field nullable so absent or null
 * keys leave null instead of failing. Since every constructor parameter has a default, Kotlin
 * emits a no-argument constructor, so keys missing from the JSON keep the defaults shown.
 * Serializable allows Java serialization, which also needs any non-null HaoCRuleBean value to be
 * serializable.
 */
package com.quamedex.moduleorder.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MayLikeVO(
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
    var platformBespeakAllow: String? = null,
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
    @SerializedName("1_plus")
    var `_$1_plus`: String? = null,
    var ts_deal_seller: String? = null,
    var game_zone_name: String? = null,
    var jkx_userdj: String? = null,
    var hzzx_status: String? = null,
    var hao_c_rule: HaoCRuleBean? = null,
    var maintenance_status: Int? = 0, //  维护中 0:未维护 1:维护中
    var quick_login_status: Int? = 0, //  是否支持速通 0:不支持 1:支持
    var has_rent_give: Int? = 0,
    var account: Double? =0.0,
    @SerializedName("account_tag_list")
    var accountTag: List<String>? = null,
    /**
     * 是否参与可用金额时返
     */
    val is_have_shop_hb: Boolean? = false,
    var shop_hb_desc: String? = null, //时返描述文案
    var rent_give_remark: String? = null,
) : Serializable
