/*
 * Holds a flat set of switches and nested objects that Gson fills from a JSON response. Each
 * annotated property is read from the key named in its @SerializedName, and the two unannotated
 * properties are read from keys equal to their Kotlin names. Integer switches start at 0 and
 * string or object fields start at null, so a key missing from the response leaves that default in
 * place. Several properties have Kotlin names unlike their JSON keys, so match server data by the
 * annotation value, not by the property name.
 */
package com.quamedex.modulehome.vo

import com.google.gson.annotations.SerializedName

class SwitchersSetVO {

    @SerializedName("red_packet_pop_switch")
    var red_packet_pop_switch: Int = 0

    @SerializedName("luckydraw_switch")
    var luckydraw_switch: Int = 0

    @SerializedName("qq_login_safe_switch")
    var qq_login_safe_switch: Int = 0

    @SerializedName("jpush_login_switch")
    var jpushLoginSwitch: Int = 0

    @SerializedName("quick_rent_switch")
    var quick_rent_switch: Int = 0

    @SerializedName("free_play_over_time")
    var free_play_over_time: Int = 0

    /**
     * Read from the key card_switch, not from a key matching the property name.
     */
    @SerializedName("card_switch")
    var cxkSwitch: Int = 0

    @SerializedName("alipayAdLink")
    var alipayAdLink: String? = null

    /**
     * Has no annotation, so Gson reads it from the key adRes, and im below from the key im.
     */
    var adRes: AdResBean? = null

    /**
     * 自动获取王者荣耀信息开关
     */
    @SerializedName("auto_get_wzry_score")
    var auto_get_wzry_score: Int = 0

    /**
     * Unlike most switches here, this one and premium_acc_switch are kept as nullable strings, so
     * an absent key gives null rather than 0.
     */
    @SerializedName("pay_large_switch")
    var pay_large_switch: String? = null

    @SerializedName("premium_acc_switch")
    var premium_acc_switch: String? = null

    var im: ImBean? = null

    @SerializedName("backfee_switch")
    var backfee_switch: Int = 0

    /**
     * Filled from the nested object under the key sign_in.
     */
    @SerializedName("sign_in")
    var mineTopAdBean: MineTopAdBean? = null

    @SerializedName("account_visit_monitor")
    var visitMonitorBean: AccountVisitMonitorBean? = null

    @SerializedName("rechargeHb_switch")
    var rechargeHb_switch: Int = 0

    @SerializedName("real_name_act_switch")
    var real_name_act_switch: Int = 0

    /**
     * Read from luck_switch, which is separate from the luckydraw_switch and luck_limit_switch
     * keys.
     */
    @SerializedName("luck_switch")
    var cxkLuckSwitch: Int = 0

    @SerializedName("free_play_pop_switch")
    var free_play_pop_switch: Int = 0

    /**
     * Read from the key captcha_switch.
     */
    @SerializedName("captcha_switch")
    var tencent_captcha_switch: Int = 0

    @SerializedName("android_ads_switch")
    var androidAdsSwitch: Int = 0

    @SerializedName("bonus_lol_switch")
    var bonus_lol_switch: Int = 0

    @SerializedName("bonus_lol_switch_bg_img")
    var bonus_lol_switch_bg_img: String? = null

    @SerializedName("bonus_lol_switch_url")
    var bonus_lol_switch_url: String? = null

    @SerializedName("fissionRedpacketSwitch")
    var fissionRedpacketSwitch: Int = 0

    @SerializedName("fissionRedpacketSwitchV3")
    var fissionRedpacketSwitchV3: Int = 0

    /**
     * Filled from the nested object under the key user_comment.
     */
    @SerializedName("user_comment")
    var guideGoodReputationBean: GuideGoodReputationBean? = null

    @SerializedName("hd_holiday_anli_status")
    var hdHolidayAnliStatus: Int = 0

    @SerializedName("hd_holiday_anli_status_second")
    var hdHolidayAnliStatusSecond: Int = 0

    @SerializedName("hd_million_status")
    var hdMillionStatus: Int = 0

    @SerializedName("luck_limit_switch")
    var luckLimitSwitch: Int = 0

    @SerializedName("rand_hb")
    var rand_hb: RandHbBean? = null

    @SerializedName("rechargeHb_bg_img")
    var rechargeHb_bg_img: String? = null

    @SerializedName("rechargeHb_msg")
    var rechargeHb_msg: String? = null

    @SerializedName("rechargeHb_url")
    var rechargeHb_url: String? = null

    @SerializedName("top_ads")
    var topAdsBean: TopAdsBean? = null

    @SerializedName("unlock_task")
    var unlock_task: Int = 0

    /**
     * The nested object under unlock_task_new is held apart from the integer unlock_task above,
     * and each can be present without the other.
     */
    @SerializedName("unlock_task_new")
    var unlock_task_new: UnLockTaskNewBena? = null
}
