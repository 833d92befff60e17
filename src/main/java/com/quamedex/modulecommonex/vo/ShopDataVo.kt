/*
 * Carries one shop's fields as a mutable, Serializable data class; every property has a default,
 * so an empty instance can be created and filled later.
 */
package com.quamedex.modulecommonex.vo

import java.io.Serializable

/**
 * domain is typed Any?, so it can hold a value of any type or null.
 */
data class ShopDataVo(
    var id: String? = null,
    var uid: String? = null,
    var userid: String? = null,
    var domain: Any? = null,
    var logo: String? = null,
    var name: String? = null,
    var appraise_rate_h: String? = null,
    var isrz: String? = null,
    var lease_num_show: String? = null,
    var sale_level_img: String? = null,
    var sale_level: String? = null,
    var is_have_hb: Boolean = false,
    var has_rent_give: Int = 0,
    var rent_give_remark: String? = null,
    var shophb_tag: List<String>? = null,
    var hao_info: List<HaoInfoVO>? = null,
    var isCollectSelect: Boolean = false
) : Serializable
