/*
 * Holds one complaint record as Gson fills it from JSON, with each field bound to the key in its
 * @SerializedName. The order it concerns (OrderInfoBean) and the seller's handling record
 * (SellerDealInfo) arrive as nested objects. Integer status codes stay raw and become display text
 * only when the label getters are called, and those getters return an empty string for any code
 * outside their table. Every class has a no-argument constructor, so keys missing from the JSON
 * keep the initial values: absent numeric codes read as 0, and absent objects and strings stay
 * null.
 */
package com.quamedex.moduleuser.vo

import com.google.gson.annotations.SerializedName

class ComplainDetailBean {

    /**
     * Gson writes this and getZtLabel reads it. A missing "zt" key leaves 0, which the getter
     * shows as the first status.
     */
    @SerializedName("zt")
    var zt: Int = 0//状态：0等待处理，1自动处理，2客服处理完成，3商户处理完成，4号主处理完成

    /**
     * Returns the Chinese display text for zt. A code outside 0 to 4, such as 5 or -1, falls to
     * the else branch and yields an empty string, so callers never get null.
     */
    fun getZtLabel():String{
        return  when (zt) {
            0 -> "等待处理"
            1 -> "自动处理"
            2 -> "客服处理完成"
            3 -> "商户处理完成"
            4 -> "号主处理完成"
            else -> ""
        }
    }

    /**
     * The numeric seller status read by getSeller_deal_status. The string key seller_deal_st below
     * is bound on its own and is not derived from this value.
     */
    @SerializedName("seller_deal_status")
    var sellerDealStatus: Int = 0 //0未处理, 1处理中, 2已处理, 3已完成

    /**
     * The name follows the Java getter style, so Java callers see this as a getter for the seller
     * status text. Codes above 3 give an empty string.
     */
    fun getSeller_deal_status(): String {
        return when (sellerDealStatus) {
            0 -> "未处理"
            1 -> "处理中"
            2 -> "已处理"
            3 -> "已完成"
            else -> ""
        }
    }

    @SerializedName("seller_deal_st")
    var sellerDealSt: String? = null


    /**
     * Bound to the key with the leading underscore, apart from the ruserid field further down, so
     * both keys can come in one payload and each keeps its own value.
     */
    @SerializedName("_ruserid")
    var _ruserid: String? = null
    @SerializedName("buyer_deal_status")
    var buyerDealStatus: Int = 0 //对方处理状态：0未回应 1同意 2不同意 3超时自动同意


    /**
     * Turns the other party's response code into text. For example, buyerDealStatus = 3 gives the
     * timeout auto-agree label and 4 gives an empty string.
     */
    fun getBuyer_deal_status(): String {
        return when (buyerDealStatus) {
            0 -> "未回应"
            1 -> "同意"
            2 -> "不同意"
            3 -> "超时自动同意"
            else -> ""
        }
    }

    @SerializedName("plat_involve_time")
    var platInvolveTime: String? = null

    /**
     * Null when the payload has no orderInfo object, so code that reads the order fields needs a
     * null check.
     */
    @SerializedName("orderInfo")
    var orderInfo: OrderInfoBean? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("userid")
    var userid: String? = null
    @SerializedName("id")
    var id: String? = null
    @SerializedName("did")
    var did: String? = null
    @SerializedName("lx")
    var lx: String? = null
    @SerializedName("lb")
    var lb: String? = null
    @SerializedName("lb_sub")
    var lbSub: String? = null
    @SerializedName("ct")
    var ct: String? = null
    @SerializedName("imgurls")
    var imgurls: String? = null
    @SerializedName("admin")
    var admin: String? = null
    @SerializedName("huserid")
    var huserid: String? = null
    @SerializedName("buserid")
    var buserid: String? = null
    @SerializedName("ruserid")
    var ruserid: String? = null
    @SerializedName("iseffective")
    var iseffective: String? = null
    @SerializedName("is_lock")
    var isLock: String? = null
    @SerializedName("ctstart")
    var ctstart: String? = null
    @SerializedName("re")
    var re: String? = null
    @SerializedName("curTime")
    var curTime: String? = null
    @SerializedName("t")
    var t: String? = null
    @SerializedName("ly")
    var ly: String? = null
    /**
     * Unlike the other status codes here, this Int has no label getter in this class.
     */
    @SerializedName("ts_deal_type")
    var tsDealType: Int=0
    @SerializedName("ts_userqq")
    var tsUserqq: String? = null//投诉联系QQ
    /**
     * An Int flag that is 0 when the key is absent. platInvolveTime and platInvolveRemark carry
     * the matching details as strings.
     */
    @SerializedName("plat_involve")
    var platInvolve: Int = 0//是否平台介入
    @SerializedName("plat_involve_remark")
    var platInvolveRemark: String? = null//平台介入备注


    @SerializedName("seller_deal_info")
    var seller_deal_info: SellerDealInfo? = null

    /**
     * The amounts here are Doubles that default to 0.0, while the seized deposit fields stay raw
     * strings.
     */
    class SellerDealInfo {
        //商家的处理信息
        @SerializedName("id")
        var id: String? = null

        @SerializedName("did")
        var did: String? = null

        @SerializedName("type")
        var type: String? = null

        @SerializedName("status")
        var status: String? = null

        @SerializedName("ts_id")
        var tsId: String? = null

        @SerializedName("hao_id")
        var haoId: String? = null

        @SerializedName("ms")
        var ms: String? = null

        @SerializedName("add_time")
        var addTime: String? = null

        @SerializedName("ru_time")
        var ruTime: String? = null

        @SerializedName("ru_msg")
        var ruMsg: String? = null

        @SerializedName("ru_agree")
        var ruAgree: String? = null

        @SerializedName("bzmoney_seize")
        var bzmoneySeize: String? = null
        @SerializedName("em_seize")
        var emSeize: String? = null

        @SerializedName("total_money")
        var totalMoney: Double = 0.toDouble()


        @SerializedName("money_return")
        var moneyReturn: Double = 0.0  //退款

        @SerializedName("rent_userid")
        var rentUserid: String? = null

        @SerializedName("deal_userid")
        var dealUserid: String? = null

    }


    /**
     * A snapshot of the disputed order. rentType is stored raw and decoded by the rent_type
     * property at the end.
     */
    class OrderInfoBean {
        @SerializedName("id")
        var id: String? = null
        @SerializedName("hzq")
        var hzq: String? = null
        @SerializedName("szq")
        var szq: Int = 0
        @SerializedName("zh")
        var zh: String? = null
        @SerializedName("mm")
        var mm: String? = null
        @SerializedName("insure_id")
        var insureId: String? = null
        @SerializedName("bzmoney")
        var bzmoney: Double = 0.0
        @SerializedName("em")
        var em: String? = null
        @SerializedName("unlock_code")
        var unlockCode: String? = null
        @SerializedName("imgurl")
        var imgurl: String? = null
        @SerializedName("userid")
        var userid: String? = null
        @SerializedName("stimer")
        var stimer: String? = null
        @SerializedName("etimer")
        var etimer: String? = null
        @SerializedName("rent_way")
        var rentWay: String? = null
        /**
         * The numeric rent code read by rent_type. Only 1, 8, 10, 24 and 168 have labels.
         */
        @SerializedName("rent_type")
        var rentType: Int = 0
        @SerializedName("rent_hours")
        var rentHours: String? = null
        @SerializedName("pj")
        var pj: String? = null
        @SerializedName("jsm")
        var jsm: String? = null
        @SerializedName("c_rank")
        var cRank: String? = null
        @SerializedName("bzmoney_return")
        var bzmoneyReturn: String? = null


        @SerializedName("pm")
        var pm: Double = 0.toDouble()
        @SerializedName("shfs")
        var shfs: String? = null


        @SerializedName("sc")
        var sc: String? = null

        @SerializedName("categoryid")
        var categoryid: String? = null

        @SerializedName("p8")
        var p8: String? = null

        @SerializedName("p10")
        var p10: String? = null

        @SerializedName("p24")
        var p24: String? = null

        @SerializedName("p168")
        var p168: String? = null

        @SerializedName("jkx_userdj")
        var jkxUserdj: String? = null

        @SerializedName("act_id")
        var actId: String? = null

        @SerializedName("huserid")
        var huserid: String? = null


        @SerializedName("order_status")
        var orderStatus: String? = null
        @SerializedName("pn")
        var pn: String? = null
        @SerializedName("pmoney")
        var pmoney: Double = 0.toDouble()
        @SerializedName("shs_n")
        var shsN: String? = null
        @SerializedName("gameid")
        var gameid: String? = null
        @SerializedName("game_name")
        var gameName: String? = null
        @SerializedName("game_zone_name")
        var gameZoneName: String? = null
        @SerializedName("game_server_name")
        var gameServerName: String? = null
        /**
         * Worked out on every read with no backing field, so Gson neither fills nor writes it. For
         * example, rentType = 24 gives the full-day label and rentType = 2 gives an empty string.
         */
        val rent_type: String
            get() = when (rentType) {
                1 -> "时租"
                8 -> "包夜"
                10 -> "十小时"
                24 -> "包天"
                168 -> "包周"
                else -> ""
            }

    }

}
