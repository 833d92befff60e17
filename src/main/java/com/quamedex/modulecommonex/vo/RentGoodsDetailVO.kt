/*
 * Holds one rented-goods detail record as Gson fills it from a JSON response, and because the
 * class is Serializable it can also go through Java serialization. Each annotated constructor
 * property is bound to the JSON key in its @SerializedName, which can differ from the Kotlin name:
 * the key imgurl fills imgurl2, game_imgurl fills imgurl, and splitInRent fills
 * appointmentTimeList. Every constructor parameter has a default, so Kotlin also emits a
 * no-argument constructor, which Gson uses. As a result, a key missing from the response leaves
 * numeric properties at 0, most strings and nested objects at null, and discount_price at "0.00".
 */
package com.quamedex.modulecommonex.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RentGoodsDetailVO(
    @SerializedName("id") var id: String? = null,
    @SerializedName("yxqu") var yxqu: String? = null,
    @SerializedName("pn") var pn: String? = null,//游戏名
    @SerializedName("yaoqiu") var yaoqiu: String? = null,
    @SerializedName("pmoney") var pmoney: Double = 0.0,//日租
    @SerializedName("p5") var p5: Float = 0f,//5小时价格
    @SerializedName("p8") var p8: Float = 0f,
    @SerializedName("p10") var p10: Float = 0f,
    @SerializedName("p24") var p24: Float = 0f,
    @SerializedName("p168") var p168: Float = 0f,
    @SerializedName("p720") var p720: Float = 0f,
    @SerializedName("bzmoney") var bzmoney: Double = 0.0,//保证金
    @SerializedName("szq") var szq: String? = null,//租期
    @SerializedName("hzq") var hzq: String? = null,//回租期
    @SerializedName("bespeak_min") var bespeak_min: String? = null,//预约时间--最小
    @SerializedName("bespeak_max") var bespeak_max: String? = null,//预约时间--最大
    @SerializedName("dw") var dw: String? = null,//单位
    @SerializedName("jsm") var jsm: String? = null,
    @SerializedName("youxi") var youxi: String? = null,
    @SerializedName("zt") var zt: Int = 0,
    @SerializedName("yx") var yx: String? = null,
    @SerializedName("pf") var pf: String? = null,//玩法
    @SerializedName("dwk") var dwk: String? = null,
    @SerializedName("oms1") var oms1: String? = null,
    @SerializedName("oms2") var oms2: String? = null,
    @SerializedName("em") var em: Float = 0f,
    @SerializedName("rent_baseline") var rentBaseline: Int = 0,
    @SerializedName("revoke") var revoke: String? = null,//长租类型
    @SerializedName("qualifying_allow") var qualifyingAllow: Int = 0,
    @SerializedName("gid") var gid: Int = 0,//游戏ID
    @SerializedName("c_rank") var cRank: String? = null,//用户等级
    @SerializedName("bespeak_allow") var bespeak_allow: Int = 0,
    @SerializedName("sc") var sc: String? = null,
    @SerializedName("insure_id") var insureId: Int = 0,
    @SerializedName("game_imgurl") var imgurl: String? = null,//图片1
    @SerializedName("imgurl") var imgurl2: String? = null,//图片2
    @SerializedName("game_status") var gameStatus: String? = null,
    @SerializedName("game_xdzt") var gameXdzt: Int = 0,
    @SerializedName("shfs") var shfs: String? = null,
    @SerializedName("shfsMap") var shfsMap: String? = null,
    @SerializedName("categoryid") var categoryid: Int = 0,
    @SerializedName("game_name") var gameName: String? = null,//游戏名（和pn一样）
    @SerializedName("game_zone_name") var gameZoneName: String? = null,//游戏大区名
    @SerializedName("game_server_name") var gameServerName: String? = null,//游戏小区名
    @SerializedName("jkx_userdj") var jkxUserdj: Int = 0,
    @SerializedName("jkx_mhs") var jkxMhs: String? = null,
    @SerializedName("rank_top") var rankTop: String? = null,
    @SerializedName("offline") var offline: Int = 0,
    @SerializedName("hao_top") var haoTop: Int = 0,
    @SerializedName("hao_top_id") var haoTopId: String? = null,
    @SerializedName("login_mode") var loginMode: String? = null,//游戏登录模式
    @SerializedName("gsid") var gsid: String? = null,
    @SerializedName("bespeakLatest") var bespeakLatest: String? = null,
    @SerializedName("bespeakMax") var bespeakMax: String? = null,
    @SerializedName("rentNightStart") var rentNightStart: Int = 0,
    @SerializedName("rentNightHours") var rentNightHours: Int = 0,
    @SerializedName("rentMorningStart") var rentMorningStart: Int = 0,
    @SerializedName("rentMorningStartAllow") var rentMorningStartAllow: Int = 0,
    @SerializedName("rentMorningHours") var rentMorningHours: Int = 0,
    @SerializedName("sale_level") var saleLevel: String? = null,
    @SerializedName("black") var black: Int = 0,
    @SerializedName("buyer_rent_c") var buyerRentC: Int = 0,
    @SerializedName("bespeakAllow") var bespeakAllow: Int = 0,
    @SerializedName("haoZtMap") var haoZtMap: String? = null,
    @SerializedName("actDetailView") var actDetailView: String? = null,
    @SerializedName("isCollect") var isCollect: Int = 0,
    @SerializedName("share_url") var shareUrl: String? = null,//馒头币商品的玩号链接
    //租贷倒计时
    @SerializedName("dingdanLeftTime") var dingdanLeftTime: String? = null,
    //预约时间数组
    @SerializedName("splitInRent") var appointmentTimeList: ArrayList<AppointmentTimeVO>? = null,
    @SerializedName("accountImgArr") var accountImgArr: List<String>? = null,
    @SerializedName("markCount") var markCount: String? = null,
    @SerializedName("notInRentTime") var notInRentTime: Int = 0,
    @SerializedName("is_buy_insure") var is_buy_insure: String? = null,
    @SerializedName("insure_status") var insure_status: String? = null,
    @SerializedName("insure_end_time") var insure_end_time: String? = null,
    @SerializedName("zhima_switch") var zhima_switch: Int = 0,//省心租小蜜蜂
    @SerializedName("userOffline") var userOffline: Int = 0,//小蜜蜂
    @SerializedName("discount_type") var discount_type: Int = 0,
    @SerializedName("user_vip_level") var user_vip_level: Int = 0,
    @SerializedName("discount_value") var discount_value: String? = null,
    @SerializedName("discount_price") var discount_price: String = "0.00",
    @SerializedName("ts_deal_type") var ts_deal_type: Int = 0,// 0官方交易，1自主交易
    @SerializedName("priceMap") var priceMap: ArrayList<PriceMapVO>? = null,  // 价格数组
    @SerializedName("million_tag") var million_tag: Int = 0,
    @SerializedName("helpActStatus") var helpActStatus: Int = 0,
    @SerializedName("auto_switch") var auto_switch: Int = 0,  // 商家开启自动接单标识
    @SerializedName("playShare") var playShare: Int = 0,  // 0商家自己发起，1帮打
    @SerializedName("quick_login_switch") var quick_login_switch: String? = null,
    @SerializedName("quick_login_switch_by_user") var quick_login_switch_by_user: String? = null,
    @SerializedName("playShareUrl") var playShareUrl: String? = null,
    @SerializedName("playUserStatus") var playUserStatus: Int = 0,
    @SerializedName("game_server_name_new") var game_server_name_new: String? = null,
    @SerializedName("haoRentGiveList") var haoRentGiveList: ArrayList<RentGiveVO>? = null,
    @SerializedName("questionImg") var questionImg: String? = null,  // 常见游戏问题的引导图链接
    @SerializedName("app_game_banner") var app_game_banner: String? = null,
    @SerializedName("isRefuse") var isRefuse: Int = 0,  // 0 没有被被拒， 1被拒
    @SerializedName("quick_login_status") var quick_login_status: String? = null,  // 0关闭 1 开启
    @SerializedName("card_account") var cardAccount: String? = null,
    @SerializedName("card_switch") var cardSwitch: Int = 0,
    @SerializedName("card_status") var cardStatus: Int = 0,
    @SerializedName("card_id") var cardId: String? = null,

    @SerializedName("tips") var tips: String? = null,
    @SerializedName("zh") var zh: String? = null,
    @SerializedName("mm") var mm: String? = null,
    @SerializedName("discountMoney") var discountMoney:Float = 0f, //省
    var originalPrice: String? = null,
    @SerializedName("game_img") var quickImageUrl: String? = null,
    @SerializedName("shop_order_hb") var shop_order_hb: String? = null,
    //新版租贷倒计时
    @SerializedName("dingdanLeftTime2") var dingdanLeftTime2: String? = null,
    @SerializedName("shop_hb") var shopHbList: ArrayList<ShopHbVO>? = null,
    @SerializedName("shop_hb_filter") var shopHbFilterList: ArrayList<ShopHbVO>? = null,
    @SerializedName("markInfoNew") var appraiseList: ArrayList<AppraiseVO>? = null,
    @SerializedName("markTag") var markTagList: ArrayList<MarkTagVO>? = null,
    var markScore: String? = "",  // 评分
    @SerializedName("is_quick_notice") var is_quick_notice: Int = 0,  // 1开启，通知库存重试   0不开启
    @SerializedName("shop_info") var shopInfo: ShopDataVo? = null,
    @SerializedName("inspire_hb") var inspire_hb: InspireHbBean? = null,
    @SerializedName("free_play") var freePlayBean: FreePlayBean? = null,
    @SerializedName("premium_acc_state") var premium_acc_state: String? = null,

    @SerializedName("addtional_csgo") var csgo: CSGOVO? = null, //勋章vo
    var dnfInfo: DnfInfoBean? = null,//dnf信息
    var recommend: RecommendVO? = null,//推荐游戏VO
    @SerializedName("have_shop_hb") var haveShopHb: String? = null, // 是否拥有商家红包 1拥有 0未拥有

    ): Serializable {

}
