/*
 * Holds the lease order detail response as Gson-mapped, Serializable beans. The top-level class
 * carries the order's own fields. Nested beans cover rent price rows, complaints with their seller
 * and platform handling records, the complaint type options, and the appraisal and
 * customer-service rating data. All properties have initializers, so Gson builds each bean through
 * its no-arg constructor, and any key the response omits keeps its declared default. A few
 * computed getters turn stored codes into an int or a display label. Because they have no backing
 * field, Gson neither reads nor writes them.
 */
package com.quamedex.moduleorder.vo

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable lets the whole object graph travel through Java serialization. Any new property
 * whose type is one of your own classes must implement Serializable too, or writing the order
 * fails with NotSerializableException.
 */
class LeaseOrderDetailBean : Serializable {
    //订单详情

    @SerializedName("add_from")
    var addFrom: String? = null//100:普通订单，110：全权托管,120 全权托管续费
    /**
     * Computed on every read with no stored field, so it never appears in JSON. It tests whether
     * addFrom occurs inside the string "110": "110" gives 1, while "100" and "120" give 0.
     */
    val itemType: Int
        get() {
            // addFrom!! throws NullPointerException when add_from was missing or null in the
            // response. Read itemType only after a parse that set addFrom.
            return if ("110".contains(addFrom!!)) {
                1
            } else 0
        }


    @SerializedName("rent_hours")
    var rentHours: String? = null
    //状态
    @SerializedName("order_status")
    var orderStatus = 0//1：正在运行,2:支付状态,3:正在维护,-2删除,   5：交易完成,6:支付失败,7:支付超时

    @SerializedName("order_game_test")//1为测试单，不注销账号密码
    var order_game_test: String? = null

    @SerializedName("hzq")//护主期，单位天
    var hzq: String? = null

    @SerializedName("szq")//守租期,单位天
    var szq: String? = null

    @SerializedName("offline")//是否下线,0正常，1,为下线
    var offline: String? = null
    //游戏名
    @SerializedName("game_name")
    var gameName: String? = null

    @SerializedName("game_id")
    var gameId: String? = null

    @SerializedName("game_server_name")
    var gameServerName: String? = null

    @SerializedName("game_zone_name")
    var gameZoneName: String? = null

    @SerializedName("auto_login")
    var autoLogin = 0//自动登录,0:不是自动，1：快速登录，2：自动挂机

    @SerializedName("etimer")
    var etimer: String? = null//借用结束时间

    @SerializedName("stimer")
    var stimer: String? = null

    /**
     * remain_time and order_time are Int seconds. Gson accepts whole numbers or numeric strings
     * here, but a fractional value makes the parse throw.
     */
    @SerializedName("remain_time")
    var remainTime = 0//剩余时间,单位秒

    @SerializedName("order_time")
    var orderTime = 0//借用时间,单位秒

    @SerializedName("order_start")
    var orderStart = 0

    @SerializedName("userid")
    var userid: String? = null//用户id

    @SerializedName("huserid")
    var huserid: String? = null//商户id
    @SerializedName("p10")
    var p10: String? = null
    @SerializedName("c_rank")
    var cRank: String? = null//等级
    @SerializedName("p8")
    var p8: String? = null
    @SerializedName("p168")
    var p168: String? = null
    @SerializedName("p24")
    var p24: String? = null
    @SerializedName("shfs")
    var shfs = 0//授权模式,0:老模式, 1:无感24,2:无感6

    @SerializedName("shfsMap")
    var shfsMap: String? = null//显示模式

    @SerializedName("statusMap")
    var statusMap: String? = null

    @SerializedName("complainId")
    var complainId: String? = null//投诉id

    @SerializedName("zh")
    var zh: String? = null
    @SerializedName("yx")
    var yx: String? = null
    @SerializedName("mm")
    var mm: String? = null
    /**
     * Money amounts such as bzmoney, pmoney and return_money keep the response's raw strings, so
     * callers must parse them. card_money, card_account and revert_money below are Double instead.
     */
    @SerializedName("bzmoney")//保证金余额
    var bzmoney: String? = null
    @SerializedName("bzmoney_return")//当前保证金应该退多少
    var bzmoneyReturn: String? = null

    @SerializedName("hongbao_use_money")//使用红包抵扣余额
    var hongbaoUseMoney: String? = null

    @SerializedName("pmoney")//租金金额
    var pmoney: String? = null

    @SerializedName("return_money")
    var returnMoney: String? = null

    @SerializedName("rent_type")//1：定点租金，2：定时排班
    var rentType: String? = null

    @SerializedName("rent_way")
    var rentWay = 0

    @SerializedName("client_flag")//上下架，1：下架，0：正常使用
    var clientFlag = 0

    @SerializedName("em")
    var em = 0//是否授权,1授权
    @SerializedName("id")
    var id: String? = null

    @SerializedName("gid")
    var gid: String? = null

    @SerializedName("categoryid")
    var categoryid: String? = null

    @SerializedName("server_id")
    var serverId: String? = null

    @SerializedName("server_name")
    var serverName: String? = null

    @SerializedName("zone_id")
    var zoneId: String? = null

    @SerializedName("remote_qq")
    var remoteQq: String? = null//远程qq私聊

    /**
     * Declared String, so Gson accepts only a primitive for im_link. Any group list it carries is
     * left for the caller to parse.
     */
    @SerializedName("im_link")
    var im_link: String? = null//群列表 {name,id}

    @SerializedName("im_link_err")
    var im_link_err: String? = null

    @SerializedName("zone_name")
    var zoneName: String? = null

    //免费操作
    @SerializedName("free_fun_msg")
    var free_fun_msg: String? = null

    @SerializedName("sandbox_login")
    var sandbox_login = 0

    @SerializedName("hao_top")
    var hao_top = 0 //1填写了新的号主ID 0是原来的

    @SerializedName("jsm")
    var jsm: String? = null

    @SerializedName("sc")
    var sc: String? = null

    @SerializedName("pm")
    var pm: String? = null

    @SerializedName("pn")
    var pn: String? = null

    @SerializedName("pj")
    var pj = 0

    @SerializedName("ts")
    var ts = 0

    @SerializedName("tslb")
    var tslb: String? = null

    @SerializedName("shs_n")
    var shsN: String? = null

    @SerializedName("curTime")
    var curTime: String? = null

    @SerializedName("dnf_second_pwd")
    var dnf_second_pwd: String? = null

    @SerializedName("insure_id")
    var insureId = 0

    @SerializedName("is_guard")
    var isGuard = 0

    @SerializedName("use_zhima")
    var useZhima = 0

    //赠送 关联gameId
    @SerializedName("rent_give_list")
    var rentGiveList: MutableList<String>? = null

    //是否有赠送 1是 0否
    var has_rent_give = 0

    //硬件维修开关 0关 1开
    var repair_switch = 0


    //欢迎回归抽红包（卡片显示，点击进入领取红包页面，显示次数和奖励明细）
    @SerializedName("luckHongbaoNum")
    var luckHongbaoNum = 0

    /**
     * Defaults to "0", and Gson keeps that default when the key is absent. An explicit JSON null
     * or "null" still lands in the backing field, because Gson writes fields directly rather than
     * through setters.
     */
    @SerializedName("vip_discount_money")
    var vip_discount_money: String? = "0"
        get() {
            // The getter normalises at read time: null, "" and the literal text "null" all come
            // back as "0". toJson, which reads the raw field, can therefore still emit null. A
            // caller reading this property never gets null.
            return if (TextUtils.isEmpty(field) || "null" == field) {
                "0"
            } else field
        }

    /**
     * gameid and game_id (gameId above) are two separate JSON keys with separate properties.
     * Filling one does not fill the other.
     */
    @SerializedName("gameid")
    var gameid: String? = null

    @SerializedName("relet_rows")
    var reletRows: MutableList<String>? = null

    @SerializedName("rent_token_switch")
    var rentTokenSwitch = 0


    @SerializedName("unlock_code")
    var unlockCode: String? = null



    @SerializedName("imgurl")
    var imgurl: String? = null


    @SerializedName("act_id")
    var actId: String? = null

    /**
     * Elements are nullable because a null entry in the rent_rows array becomes a null list
     * element. Null-check each row before reading it.
     */
    @SerializedName("rent_rows")
    var zuJinDetailList: MutableList<ZuJinDetailBean?>? = null
    /**
     * Each price row keeps price as Double, hours_num as Int and the duration type as a String.
     * share_card is read as an Int flag.
     */
    class ZuJinDetailBean : Serializable {
        @SerializedName("num")
        var num: String? = null

        @SerializedName("share_card")
        var shareCard //1共享卡 0 非共享卡
                = 0

        @SerializedName("type")
        var type //5分钟  1小时 24小时  6小时 期望时长买断  天 月  年  定时
                : String? = null

        @SerializedName("price")
        var price = 0.0

        @SerializedName("hours_num")
        var hours_num = 0

    }

    @SerializedName("qualifying_allow")
    var qualifyingAllow: String? = null

    @SerializedName("card_money")
    var cardMoney = 0.0 //分期付款金额

    /**
     * The property is named account but maps to card_account. Renaming the property is harmless;
     * renaming the annotation value breaks the mapping.
     */
    @SerializedName("card_account")
    var account = 0.0 //分期付款总额

    @SerializedName("jkx_userdj")
    var jkxUserdj = 0 //账号等级   1注册用户 2买断用户 3买断sVIP用户


    //超过租期使用费
    @SerializedName("revert_money")
    var revertMoney: Double = 0.0
    var isTejia = 0

    @SerializedName("quick_login_status")//0无效果 1显示快速登录 2显示打开游戏
    var quick_login_status = 0


    //申诉列表
    @SerializedName("tsList")
    var tsList : List<TsListBean> ? = null

    //新 申诉的枚举列表
    @SerializedName("tsTypeList")
    var tsTypeList : List<TsTypeListBean> ? = null

    //是否显示 撤销投诉 = 0 不显示  =1 显示
    @SerializedName("showCancelComplain")
    var showCancelComplain = 0

    /**
     * Unlike the Int flags around it, this is a Boolean. Gson reads a JSON boolean or a
     * "true"/"false" string here, and the value stays false when the key is absent.
     */
    @SerializedName("is_wx_server")
    var is_wx_server = false

    /**
     * 投诉单
     */
    class TsListBean : Serializable{

        /**
         * Each complaint keeps raw Int codes (buyer_deal_status, seller_deal_status, zt) that the
         * getters below turn into labels. The nested seller and platform handling records stay
         * null when the response leaves them out.
         */
        @SerializedName("ts_deal_type")
        var tsDealType = 0

        @SerializedName("seller_deal_info")
        var sellerDealInfo: SellerDealInfoBean? = null

        @SerializedName("buyer_deal_status")
        var buyerDealStatus = 0

        @SerializedName("seller_deal_status")
        var sellerDealStatus = 0

        @SerializedName("seller_deal_st")//截止时间
        var sellerDealSt: String? = null

        @SerializedName("plat_involve_time")//平台介入时间
        var platInvolveTime: String? = null

        @SerializedName("plat_involve_remark")
        var platInvolveRemark: String? = null

        @SerializedName("plat_deal_info")
        var platDealInfo: PlatDealInfoBean? = null

        @SerializedName("plat_involve")
        var platInvolve = 0

        @SerializedName("t")
        var t: String? = null

        @SerializedName("did")
        var did: String? = null

        @SerializedName("lb_sub")
        var lbSub: String? = null

        @SerializedName("zt")//0/等待处理  1/自动处理  2/客服处理  3/商户处理完成  4/号主处理完成  5/租客取消投诉
        var zt = 0

        @SerializedName("ly")
        var ly: String? = null

        @SerializedName("userid")
        var userid: String? = null

        @SerializedName("iseffective")
        var iseffective: String? = null

        @SerializedName("re")
        var re: String? = null

        @SerializedName("lx")
        var lx: String? = null

        @SerializedName("ruserid")
        var ruserid: String? = null

        @SerializedName("imgurl")
        var imgurl: String? = null

        /**
         * Typed Any, so Gson produces whatever shape the JSON has. That can be a String, a Double,
         * an ArrayList or a LinkedTreeMap, so callers must type-check before use.
         */
        @SerializedName("imgurls")
        var imgurls: Any? = null

        @SerializedName("ct")
        var ct: String? = null

        @SerializedName("lb")
        var lb: String? = null

        @SerializedName("ctstart")
        var ctstart: String? = null

        @SerializedName("is_lock")
        var isLock: String? = null

        @SerializedName("admin")
        var admin: String? = null

        @SerializedName("buserid")
        var buserid: String? = null

        @SerializedName("huserid")
        var huserid: String? = null

        @SerializedName("id")
        var id: String? = null

        @SerializedName("type")
        var type: String? = null

        /**
         * Named after the JSON key, but it has no backing field, so Gson never binds it. The raw
         * code comes from buyerDealStatus.
         */
        val buyer_deal_status: String
            get() {
                // Codes 0 to 3 map to fixed labels. For example, buyerDealStatus 2 returns "不同意".
                when (buyerDealStatus) {
                    0 -> return "未回应"
                    1 -> return "同意"
                    2 -> return "不同意"
                    3 -> return "超时自动同意"
                    else -> {}
                }
                // Any code outside 0 to 3 falls through to the "默认值" text rather than an empty
                // string.
                return "默认值"
            }

        /**
         * Same pattern for the seller side, mapping sellerDealStatus 0 to 3. The difference is
         * that unknown codes return "".
         */
        val seller_deal_status: String
            get() {
                when (sellerDealStatus) {
                    0 -> return "未处理"
                    1 -> return "处理中"
                    2 -> return "已处理"
                    3 -> return "已完成"
                    else -> {}
                }
                return ""
            }

        /**
         * Maps zt codes 0 to 5 to display text; for example, 5 gives "租客已取消投诉". Any other code,
         * including a negative one, yields "".
         */
        val ztStr: String
            get() {
                when (zt) {
                    0 -> return "等待处理"
                    1 -> return "自动处理"
                    2 -> return "客服处理完成"
                    3 -> return "商户处理完成"
                    4 -> return "号主处理完成"
                    5 -> return "租客已取消投诉"
                }
                return ""
            }


        /**
         * money_return and total_money are Double and default to 0.0 when absent. The remaining
         * fields, including the ru_agree code, stay as strings, so compare them as text such as
         * "1".
         */
        class SellerDealInfoBean : Serializable {
            @SerializedName("did")
            var did: String? = null

            @SerializedName("ts_id")
            var tsId: String? = null

            @SerializedName("rent_userid")
            var rentUserid: String? = null

            @SerializedName("id")
            var id: String? = null

            @SerializedName("money_return")
            var moneyReturn = 0.0

            @SerializedName("ru_agree")//租客状态 1同意 2不同意 3 超时自动同意
            var ruAgree: String? = null

            @SerializedName("ru_msg")
            var ruMsg: String? = null

            @SerializedName("ru_time")
            var ruTime: String? = null

            @SerializedName("add_time")
            var addTime: String? = null

            @SerializedName("type")
            var type: String? = null

            @SerializedName("bzmoney_seize")
            var bzmoneySeize: String? = null

            @SerializedName("deal_userid")
            var dealUserid: String? = null

            @SerializedName("ms")
            var ms: String? = null

            @SerializedName("total_money")
            var totalMoney = 0.0

            @SerializedName("em_seize")
            var emSeize: String? = null

            @SerializedName("hao_id")
            var haoId: String? = null

            @SerializedName("status")
            var status: String? = null
        }

        /**
         * The platform's handling record for a complaint. All four fields are plain strings that
         * stay null when the response omits them.
         */
        class PlatDealInfoBean : Serializable {
            @SerializedName("did")
            var did: String? = null

            @SerializedName("id")
            var id: String? = null

            @SerializedName("jkx_saler_sm")
            var jkxSalerSm: String? = null

            @SerializedName("jkx_sm")
            var jkxSm: String? = null
        }
    }

    /**
     * ts_class 投诉 类别
     * item_name   子类
     */
    class TsTypeListBean : Serializable {
        /**
         * One selectable complaint type. Every key is kept as a string except the two Int display
         * flags and the local selection flag below.
         */
        @SerializedName("ts_class")
        var tsClass: String? = null

        @SerializedName("item_code")
        var itemCode: String? = null

        @SerializedName("item_value")
        var itemValue: String? = null

        @SerializedName("item_name")
        var itemName: String? = null

        @SerializedName("dict_id")
        var dictId: String? = null

        @SerializedName("item_desc")
        var itemDesc: String? = null

        @SerializedName("id")
        var id: String? = null

        @SerializedName("ts_faq_content")
        var tsFaqContent: String? = null

        @SerializedName("update_time")
        var updateTime: String? = null

        @SerializedName("isShowMessage")
        var isShowMessage = 0

        var ischeck = false //是否 被选中 ，默认都不选中


        /**
         * needShowImg and needShowKF default to -1, and that value stays whenever the response
         * omits the key.
         */
        @SerializedName("needShowImg")
        var needShowImg = -1

        @SerializedName("needShowKF")
        var tsNeedShowKF = -1
    }

    //去评价或者评价相关
    @SerializedName("kf_pingjia")
    var pingJiaKFBean: PingJiaKFBean? = null

    //buyerAppraise 商家评价，用于租客评价,平台评价
    @SerializedName("buyerAppraise")
    var buyerAppraise : BuyerAppraiseBean ? = null

    //salerAppraise  号主评价，用于号主评价，平台评价
    @SerializedName("salerAppraise")
    var salerAppraise : SalerAppraiseBean ? = null

    /**
     * Reads the keys t and n as strings. BuyerAppraiseBean below reads the same two keys and adds
     * the Int f and the string did.
     */
    class SalerAppraiseBean: Serializable{
        @SerializedName("t")
        var t : String? = null

        @SerializedName("n")
        var n : String? = null
    }


    class BuyerAppraiseBean: Serializable{
        @SerializedName("f")
        var f = 0

        @SerializedName("t")
        var t : String? = null

        @SerializedName("n")
        var n : String? = null

        @SerializedName("did")
        var did : String? = null
    }

    /**
     * The rating's own fields are status and kf_name. The JSON object under "data" maps into
     * pingJiaKFDetailBean, which stays null when absent.
     */
    class PingJiaKFBean : Serializable {

        @SerializedName("status")
        var status = 0

        @SerializedName("kf_name")
        var kfName: String? = null


        @SerializedName("data")
        var pingJiaKFDetailBean: PingJiaKFDetailBean? = null
    }

    /**
     * No property here is annotated, so each Kotlin name, underscores included, is the exact JSON
     * key. Renaming one stops it being filled.
     */
    class PingJiaKFDetailBean : Serializable {
        var addtime: String? = null
        var type = 0
        var kfid: String? = null
        var did: String? = null
        var id: String? = null
        var tsid: String? = null
        var kf_name: String? = null
        var husername: String? = null
        var zusername: String? = null
        var kf_reply: String? = null
        var kf_reply_name: String? = null
        var reason: String? = null
        var kf_reply_time: String? = null
        var status = 0
        var d_type: String? = null
        var d_name: String? = null
    }
}
