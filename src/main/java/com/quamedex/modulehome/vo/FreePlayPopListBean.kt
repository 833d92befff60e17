/*
 * Holds one entry of the list inside FreePlayPopBean as a flat set of nullable string properties,
 * each starting as null. Every property has a private setter, so other code can read the values
 * but cannot assign them.
 */
package com.quamedex.modulehome.vo

/**
 * The class has only the implicit no-argument constructor and assigns nothing itself, so a new
 * instance reports null for every property until its backing fields are filled by other means.
 */
class FreePlayPopListBean {
    /**
     * No value here is typed beyond String, so any caller needing a number or a yes/no check must
     * parse the text and handle null itself.
     */
    var bespeak_allow: String? = null
        private set
    var bzmoney: String? = null
        private set
    var c: String? = null
        private set
    var c_rank: String? = null
        private set
    var charge_mode: String? = null
        private set
    var dwk: String? = null
        private set
    var em: String? = null
        private set
    var free_exp: String? = null
        private set
    var ft: String? = null
        private set
    var game_img: String? = null
        private set
    var game_name: String? = null
        private set
    var game_server_name: String? = null
        private set
    var game_zone_name: String? = null
        private set
    /**
     * gid and gsid are separate nullable properties, so an entry may carry one without the other.
     */
    var gid: String? = null
        private set
    var gsid: String? = null
        private set
    var hao_top: String? = null
        private set
    var hzq: String? = null
        private set
    var hzzx_status: String? = null
        private set
    var id: String? = null
        private set
    var imgurl: String? = null
        private set
    var insure_id: String? = null
        private set
    var is_support: String? = null
        private set
    var jkx_userdj: String? = null
        private set
    var jsm: String? = null
        private set
    var login_mode: String? = null
        private set
    var offline: String? = null
        private set
    var oms1: String? = null
        private set
    var oms2: String? = null
        private set
    var p168: String? = null
        private set
    var p5: String? = null
        private set
    var p8: String? = null
        private set
    var pf: String? = null
        private set
    var pid: String? = null
        private set
    var pmoney: String? = null
        private set
    var pn: String? = null
        private set
    var rent_allow: String? = null
        private set
    var rent_baseline: String? = null
        private set
    var sale_allow: String? = null
        private set
    var sc: String? = null
        private set
    var szq: String? = null
        private set
    var ts_deal_seller: String? = null
        private set
    var ts_deal_type: String? = null
        private set
    var userid: String? = null
        private set
    var yx: String? = null
        private set
    var yxqu: String? = null
        private set
    var zt: String? = null
        private set
}
