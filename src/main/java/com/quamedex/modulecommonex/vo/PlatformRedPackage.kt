/*
 * Serializable red packet record mapped by Gson, where each annotated field is filled from the
 * JSON key named in its annotation. The unannotated flags hold selection and display state, such
 * as checked, usable and list item kind. Fields missing from the JSON keep their declared defaults
 * of zero, false or null.
 */
package com.quamedex.modulecommonex.vo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PlatformRedPackage : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("hid")
    var hid: String? = null

    /**
     * The amounts are Doubles, so values parsed from JSON can carry floating-point rounding.
     */
    @SerializedName("money")
    var money = 0.0

    @SerializedName("usemoney")
    var usemoney = 0.0

    @SerializedName("balance")
    var balance = 0.0

    @SerializedName("type_str")
    var type_str: String? = null


    @SerializedName("remark")
    var remark: String? = null

    /**
     * The time values are kept as raw strings, and nothing here parses them.
     */
    @SerializedName("recetime")
    var recetime: String? = null

    @SerializedName("outtime")
    var outtime: String? = null

    @SerializedName("addtime")
    var addtime: String? = null

    @SerializedName("memo")
    var memo: String? = null

    @SerializedName("ip")
    var ip: String? = null

    //    0池子红包，1平台红包
    @SerializedName("hb_type")
    var hbType = 0

    @SerializedName("shop_id")
    var shopId: String? = null

    @SerializedName("shop_name")
    var shopName: String? = null

    @SerializedName("shop_logo")
    var shopLogo: String? = null


    @SerializedName("jkx_userid")
    var jkxUserid: String? = null


    @SerializedName("user_id")
    var userId: String? = null

    // 商城 0是普通红包 1是几何基金 2是潜力基金
    @SerializedName("type")
    var type = 0


    @SerializedName("status")
    var status = 0

    // 0是未激活 1是已经激活
    @SerializedName("isActivation")
    var isActivation = 0


    // 0是不需要激活 1是需要激活

    @SerializedName("needActivation")
    var needActivation = 0

    @SerializedName("is_env")
    var is_env = 0

    @SerializedName("is_expire")
    var is_expire = 0


    /**
     * This field has no annotation, so Gson matches it by its field name when that key is present;
     * otherwise it stays false.
     */
    var isChecked = false

    var isCanUse = false


    //红包所处的位置信息
    //商城购物车中的平台红包
    var isShopRedPackage = false

    // 0是普通红包的item  1是头部的箭头提示item
    //0普通  1,状态提示
    var itemType = 0

    // 全国期数
    @SerializedName("issue")
    var issue = 0


    //      期限
    @SerializedName("rent_fee")
    var rent_fee: String? = null



    /**
     * It is kept as a string, unlike the integer type field above.
     */
    @SerializedName("type_id")
    var type_id: String? = null
}
