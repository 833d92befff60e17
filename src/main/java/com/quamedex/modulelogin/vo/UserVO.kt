/*
 * Holds one user's account record as a single Serializable data object: nullable strings, integer
 * flags defaulting to 0, a nested AntiIndulgeBean and HbInfo, and a token end time. It has no
 * methods of its own, so any code that reads or changes it works on the properties directly.
 */
package com.quamedex.modulelogin.vo

import com.quamedex.modulepay.vo.AntiIndulgeBean
import java.io.Serializable

/**
 * Every property except cookie_secure_stamp has a default, so a caller must pass at least that
 * value. Both cookie_secure_stamp and token_end_time are val, which means copy() is the way to
 * change them. As a data class, its equals, hashCode and copy cover all these constructor
 * properties.
 */
data class UserVO(
        var antiIndulge: AntiIndulgeBean?=null,
        var hb_info: HbInfo?=null,
        var id: String?=null,
        var userid: String?=null,
        var usermoney: String?=null,
        var userdjmoney:String?=null,
        var token: String?=null,
        var jkx_username: String?=null,
        var jkx_userqq: String?=null,
        var jkx_userphone: String?=null,
        var rent_sms: Int=0,
        var complaint_sms: Int=0,
        var forsale_sms: Int=0,
        var hide_pass: Int=0,
        var jkx_userjymm:Boolean = false,
        var jkx_rz:String?=null,
        var rent_verify:Int=0,
        var safelevel:Int=0,
        var jkx_userdj:Int=0,
        var saleLevel:String?=null,
        var buyLevel:String?=null,
        var alipayNum:String?=null,
        var head_img: String?=null,//头像地址
        var rentinfo_lease:String?=null,
        var rentinfo_rent:String?=null,
        var rentinfo_account:String?=null,
        var new_hongbao_status: Int = 0,
        var new_hongbao_message: String?=null,
        var killInfo: String?=null,
        var black: Int = 0,
        var zhcancel: Int = 0,
        var zcjs: Int = 0,
        var cancen_rate: String?=null,	//买家进行抑制交易的概率
        var lolRun: Int = 0,	//是否是轮乘用户 0不是 1是
        var clearLolPrice: Double = 0.toDouble(),	//若lolRun不是0时存放此值
        /**
         * 是否已实名
         */
        var authname: Int = 0,
        /**
         * 是否已全民认证
         */
        var modify_authname: Int = 0,
        /**
         * 是否是新用户
         */
        var is_new: Int = 0,
        /**
         *  是否必须绑定手机号码
         */
        var must_bind_phone: Int=0,
        /**
         *token过期时间
         */
        val token_end_time :Long=0L,

        val cookie_secure_stamp:String,
        var local_user_killed: Boolean = false
) : Serializable
