/*
 * Gson model of one complaint record, mapping snake_case JSON keys onto properties. Most fields
 * are nullable strings kept as received. The buyer and seller status codes are private Ints
 * reached through getters that return display labels. tsDealType is returned as a raw Int, and zt
 * is exposed as an Int together with the derived ztMap label. Codes outside a known range become
 * an empty string rather than failing.
 */
package com.quamedex.moduleuser.vo

import com.google.gson.annotations.SerializedName

class ComplainBean {
    @SerializedName("admin")
    var admin: String? = null

    @SerializedName("buserid")
    var buserid: String? = null//版主id

    /**
     * Gson writes this private field directly by its serialized name; read it through
     * getBuyerDealStatus, which returns a label, not the number.
     */
    @SerializedName("buyer_deal_status")
    private var buyerDealStatus = 0//买方处理状态: 0未处理1同意2不同意3超时自动同意

    /**
     * Defaults to 0.0, so a missing card_money key reads as zero, not null.
     */
    @SerializedName("card_money")
    var cardMoney = 0.00

    @SerializedName("ct")
    var ct: String? = null//申请时间

    @SerializedName("ctstart")
    var ctstart: String? = null//首次申请时间

    @SerializedName("did")
    var did: String? = null//记录id

    @SerializedName("game_name")
    var gameName: String? = null//游戏名称

    @SerializedName("game_server_name")
    var gameServerName: String? = null//游戏服务器

    @SerializedName("game_zone_name")
    var gameZoneName: String? = null//游戏分区

    @SerializedName("huserid")
    var huserid: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("imgurl")
    var imgurl: String? = null//图片

    @SerializedName("imgurls")
    var imgurls: String? = null//图片url

    @SerializedName("is_lock")
    var isLock: String? = null//锁定状态 0 未锁定 1已锁定管理员处理

    @SerializedName("iseffective")
    var iseffective: String? = null//申诉状态  /0首次申诉  1二次申诉

    @SerializedName("jsm")
    var jsm: String? = null//举报备注

    @SerializedName("lb")
    var lb: String? = null//投诉类别

    @SerializedName("lb_sub")
    var lbSub: String? = null//投诉子类别

    @SerializedName("lx")
    var lx: String? = null//投诉发起人：0.买方投诉；1.卖方投诉；2.买方买家卖方都投诉；

    @SerializedName("ly")
    var ly: String? = null//投诉来源

    @SerializedName("plat_involve")
    var platInvolve = 0

    @SerializedName("plat_involve_remark")
    var platInvolveRemark: String? = null

    @SerializedName("plat_involve_time")
    var platInvolveTime: String? = null

    @SerializedName("pn")
    var pn: String? = null//保单号码

    @SerializedName("re")
    var re: String? = null//投诉原因

    @SerializedName("ruserid")
    var ruserid: String? = null//我的版主

    @SerializedName("seller_deal_st")
    var sellerDealSt: String? = null//结算状态：0未处理1成功 2失败

    @SerializedName("seller_deal_status")
    private var sellerDealStatus = 0//卖方处理状态: 0未处理1处理中2已处理3已完成

    @SerializedName("status_txt")
    var status_txt: String? = null//投诉状态: 0待处理 ，1版主处理 ，2管理员处理，3待买方买家回应，4待卖方卖家回应，5处理成功（赔付）
    //6处理失败（免赔），7已确认，8申诉中，9一次申诉待买方回应，10一待卖方回应，11一次申诉处理成功，12一待卖方回应，13一次申诉处理失败，14二次申诉待买方回应，15二待卖方回应，16二次申诉处理成功，17二待卖方回应，18二次申诉处理失败，19待版主送证，20拒绝送证，21待提交手机号，
    // 22版主已读，23待财务打款-财务打款 24-升级至财务免费类别23(游戏问题，取消投诉) 25-投诉售后自恢复 26-投诉售后协商恢复

    public fun getBuyerDealStatus(): String {
        // Example: a stored 2 yields "不同意"; any code outside 0 to 3, such as 7, yields an empty
        // string.
        return when (buyerDealStatus) {
            0 -> "未回应"
            1 -> "同意"
            2 -> "不同意"
            3 -> "超时自动同意"
            else -> ""
        }
    }

    /**
     * Stores the raw code; the label is worked out only when the getter is called.
     */
    public fun setBuyerDealStatus(buyerDealStatus: Int) {
        this.buyerDealStatus = buyerDealStatus
    }

    public fun getSellerDealStatus(): String {
        // Same pattern as the buyer status: 1 yields "处理中", and anything outside 0 to 3 yields an
        // empty string.
        return when (sellerDealStatus) {
            0 -> "未处理"
            1 -> "处理中"
            2 -> "已处理"
            3 -> "已完成"
            else -> ""
        }
    }

    public fun setSellerDealStatus(sellerDealStatus: Int) {
        this.sellerDealStatus = sellerDealStatus
    }

    /*

0-取消中 1-处理中 2-已取消(立即取消) 3-已取消(订单结束取消)
     */
    @SerializedName("ts_deal_type")
    private var tsDealType = 0

    /**
     * Unlike the two status getters above, this returns the raw code with no label mapping.
     */
    fun getTsDealType(): Int {
        return tsDealType
    }

    fun setTsDealType(tsDealType: Int) {
        this.tsDealType = tsDealType
    }

    @SerializedName("type")
    var type: String? = null//投诉类型

    @SerializedName("userid")
    var userid: String? = null

    /**
     * Integer code feeding ztMap; it defaults to 0, which ztMap shows as "等待处理".
     */
    @SerializedName("zt")
    var zt: Int = 0

    val ztMap: String
        get() {
            // Recomputed from zt on each read, so it follows any later change to zt; e.g. zt = 4
            // gives "号主处理完成", while 6 or a negative value gives an empty string.
            return when (zt) {
                0 -> "等待处理"
                1 -> "自动处理"
                2 -> "客服处理完成"
                3 -> "商户处理完成"
                4 -> "号主处理完成"
                5 -> "租客取消投诉"
                else -> ""
            }
        }
}
