/*
 * Holds an order reply as mutable fields that Gson fills from JSON, plus nested beans for a
 * monthly rent coupon and a mini-program pay setup. Keys without @SerializedName use the property
 * name itself. A key missing from the JSON keeps its initializer, so flags read 0, amounts 0.0 and
 * text null. The outer class and both beans implement Serializable, so the whole object can go
 * through Java serialization.
 */
package com.quamedex.moduleorder.vo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class OrderSuccessVO :Serializable {


    /**
     * Flags here are Ints, not Booleans; their notes give 0 and 1, and 0 is also what a missing
     * key leaves.
     */
    @SerializedName("is_back")
    var is_back: Int = 0
    @SerializedName("rentHours")
    var rentHours: Int = 0//租用时长
    @SerializedName("yx")
    var yx: String? = null
    @SerializedName("zh")
    var zh: String? = null
    @SerializedName("mm")
    var mm: String? = null
    @SerializedName("remote_qq")
    var remote_qq: String? = null
    var hint_text: String? = null
    var add_message: String? = null
    var need_pay_money: String? = null
    var modify_authname: Int = 0
    @SerializedName("shfs")
    var shfs: Int = 0//收货方式 1-系统自动回收 2-系统上门回收
    /**
     * Unannotated, so it comes from a key spelled shfsStr, apart from the numeric shfs.
     */
    var shfsStr: String? = null//收货方式字符串
    @SerializedName("dnf_second_pwd")
    var dnf_second_pwd: String? = null
    @SerializedName("stimer")
    var stimer: String? = null
    @SerializedName("etimer")
    var etimer: String? = null
    var status: Int = 0
    var message: String? = null
    var wxpay_scene: Int = 0

    /**
     * Parsed from the nested "data" object; null when the reply has none.
     */
    var data: CreditScoreLimitVO? = null

    var server_name: String? = null

    var zone_name: String? = null

    @SerializedName("tips")
    var tips: String? = null
    var ysfType: Int = 0//ysf类型  0-1

    var ysf_text: String? = null

    var dingdanRentGive: String? = null//租用中心标签，用于只显示打开租用页的文字展示

    var wxpayType: Int = 0 //是否是微信小程序支付，0-1
    var wxpay_config: WXMiniPayConfigBean? = null

    var alipayType: Int = 0 //是否是支付宝小程序支付，0-1

    var jump_pcenter_recharge: Int = 0 //是否跳转到租界充值界面，0-1

    /**
     * A Double in yuan, while need_pay_money and coupon money are Strings, so comparing them needs
     * a parse.
     */
    var pmoney: Double = 0.0 //支付押金（元）

    @SerializedName("is_first")
    var is_first: Int = 0 // 1：首次下单支付宝
    var game_name: String? = null // 游戏名
    var img_url: String? = null // 游戏头像

    var min_money: Double = 0.0 // 押金充值最低金额

    @SerializedName("rent_way")
    var rent_way: Int = 0 // 1 租用 2 出售 3 回收

    /**
     * The JSON key starts with a capital H; only the annotation links it to this property.
     */
    @SerializedName("HuabeiType")
    var huabeiType: Int = 0 // 是否能花呗支付


    @SerializedName("isLuckyTaste")
    var isLuckyTaste: Int = 0 // 1 免验证流程下单成功
    @SerializedName("isCollect")
    var isCollect: Int = 0 // 1 已收藏商品

    @SerializedName("is_new")
    var isNew: Int = 0 // 是否新人

    @SerializedName("getHongBaoMoney")
    var getHongBaoMoney: String? = null

    @SerializedName("getHongBaoNum")
    var getHongBaoNum: Int = 0

    /***************************计时包月*******************************/
    var store_rent_hb: StoreRentHbBean? = null
    var isEnough: Boolean = false
    var pay_source: String? = null
    @SerializedName("pay_line")
    var pay_line: Double = 0.0 // 到达最低充值额度


    @SerializedName("is_guard")
    var isGuard: Int = 0 // 是否小哥哥开通

    @SerializedName("unlockCode") // 拍卖加密信息
    var unlockCode: String? = null

    /***************************计时包月*******************************/

    class StoreRentHbBean :Serializable{
        /**name（string）：优惠券名称
        money（string）：实际支付金额（如果使用优惠券，则money为符合使用条件的最低金额）
        outtime（string）：有效时长
        status（int）：是否可以使用，1 能用 0 不能用
        use_limit（string：优惠券使用条件说明
        memo（string）：优惠券说明 */
        var name: String? = null
        var money: String? = null
        var outtime: String? = null
        var status: Int = 0
        var use_limit: String? = null
        var memo: String? = null

    }

    @SerializedName("client_flag")
    var clientFlag: Int = 0

    @SerializedName("type_change")
    var typeChange: String? = null

    @SerializedName("auto_login")
    var autoLogin: Int = 0

    @SerializedName("orderId")
    var orderId: String? = null

    @SerializedName("allowRefund")
    var allowRefund: Int = 0

    @SerializedName("gid")
    var gid: String? = null

    /**
     * An Int here but a String in StartGameLocalVO, so copying hid across needs a conversion.
     */
    @SerializedName("hid")
    var hid: Int = 0

    @SerializedName("jsm")
    var jsm: String? = null
    @SerializedName("categoryid")
    var categoryid: String? = null//category_id

    var id: String? = null//商品id
    var pn: String? = null //角色名


    /**
     * Must be Serializable because wxpay_config belongs to the outer object, and a
     * non-serializable value there would make writing it fail.
     */
    class WXMiniPayConfigBean :Serializable{
        /**
         * applet_original_id : 小程序原始id
         * applet_pay_url : 内嵌webview加载的地址
         */

        var applet_original_id: String? = null
        var applet_pay_url: String? = null
        var applet_environment: Int = 0
    }


}
