/*
 * Holds one rental listing row as Gson maps it from JSON, flat and mostly nullable strings, plus a
 * single derived flag read from one of those fields. Every constructor parameter has a default, so
 * Kotlin also emits a no-argument constructor; when Gson uses it, keys missing from the JSON keep
 * those defaults (null, 0, 0.0, false).
 */
package com.quamedex.modulerent.vo

import com.google.gson.annotations.SerializedName

/**
 * Several fields take alternate JSON keys, so one class can read differently named payloads: id is
 * filled from "id" or "hid", and imgurl from any of three keys. When a payload carries more than
 * one of them, the last one Gson reads wins. Serializing writes only the primary name. Some Kotlin
 * names differ from their keys, such as accountTag from "account_tag_list" and freePlay from
 * "is_support".
 */
data class RentListBean(
    @SerializedName(value = "id", alternate = ["hid"])
    var id: String? = null,
    var gid: String? = null,
    var zt: String? = null,
    var rent_allow: String? = null,
    var sale_allow: String? = null,
    var pn: String? = null,
    var szq: String? = null,
    var hzq: String? = null,
    var c_rank: String? = null,
    var em: Float = 0f,
    var insure_id: Int = 0,
    var sc: String? = null,
    var yx: String? = null,
    var pmoney: Double = 0.0,                       //原价
    var bzmoney: String? = null,
    //是否允许预约房间
    var bespeak_allow: Int = 0,
    //该房间的钻石转移预约时效，单位：天
    var visit_day: String? = null,
    //平台设置是否开启预约房间功能，返回值如下：
    //0：不允许开启预约房
    //1：开启
    var platformBespeakAllow: Int = 0,
    var offline: String? = null,
    //上架钻石状态 0：下架，1：上架
    var hao_top: Int = 0,
    @SerializedName(value = "game_server_name", alternate = ["server_name"])
    var game_server_name: String? = null,                   //游戏区服
    var game_name: String? = null,
    @SerializedName(value = "imgurl", alternate = ["game_imgurl", "game_img_url"])
    var imgurl: String? = null,
    @SerializedName(value = "game_zone_name", alternate = ["zone_name"])
    var game_zone_name: String? = null,
    var jkx_userdj: Int = 0,                      //矿晶段位 0-7
    var million_tag: Int = 0,                    //是否是千万级账号0：否，1：是
    var c_recent_rank: String? = null,                   //最近一次段位
    var oms1: String? = null, //簋街玩家标记1
    var oms2: String? = null,//簋街玩家标记2
    @SerializedName(value = "discount_value", alternate = ["real_discount"])
    var discount_value: String? = null,   //折扣 可能为空
    var discount_price: String? = null,
    @SerializedName(value = "maintenance_status", alternate = ["game_xdzt"])
    var maintenance_status: Int = 0,            //0 可玩，1维护
    var has_rent_give: Int = 0,     //  0:无 1.无需解锁 2.等级解锁 3.qq微信解锁 4.免费赠送
    var rent_give_remark: String? = null,   // 解锁描述，在has_rent_give为2时是等级，其余为空
    var shop_hb_desc: String? = null, // 【自动送出｜自动付款】价值xxx皮肤+xxx福利
    var quick_login_status: Int = 0,      //  1 支持快速开黑 0 不支持
    var account: Double = 0.0, // 星钻/皮肤数量
    var hb_desc: String? = null, // 祺迹｜永久使用专属定制
    var skin: List<String>? = null, //返回皮肤图片地址
    var policy_id: String? = null, //如果policy_id>0 表示就是新版租赁方案
    @SerializedName("account_tag_list")
    var accountTag: List<String>? = null, // 大厅优先级展示标签
    @SerializedName("is_have_shop_hb")
    var is_have_shop_hb: Boolean = false,
    @SerializedName("diamond_shelf_id")
    var diamondShelfId: String? = null, // 钻石列表唯一id
    @SerializedName("is_support")
    var freePlay: Int = 0, //是否免费畅玩
    @SerializedName("premium_acc_state")
    var premium_acc_state: String? = null,
    var tejia_pmoney: Double = 0.0 //  专属价
) {

    /**
     * 是否展示结晶信息
     */
    fun isShowPremiumAccountTag(): Boolean {
        // Only the exact string "1" counts as true. A null state (key absent), "0", "2" or an
        // empty string all give false, and Kotlin's == never throws on null here.
        return "1" == premium_acc_state
    }
}
