package com.quamedex.modulecommonex.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user profile of Appv2/User/index. Property names double as JSON keys for Gson, except the
 * annotated ones, which read the key named in @SerializedName. There is no no-argument
 * constructor, so Gson builds instances
 * without running the constructor. A key that is absent from the JSON therefore leaves an Int,
 * Float or Double at 0, and leaves an object or list field null. That zero cannot be told apart
 * from a real zero sent by the server. Java serialization of this class also writes the nested
 * objects and list elements, so each of those types must itself be Serializable, or writing fails
 * with NotSerializableException. equals and hashCode cover every property, and all of them are
 * var, so changing a field changes the hash of an instance already stored in a hash set or used as
 * a map key.
 */
data class PersonInfo(
    var im: ImConfig?,
    var numCount: NumCountInfo?,
    @SerializedName("antiIndulge")
    var authStatusInfo: AuthStatusInfo?,
    var modify_authname: Int,
    @SerializedName("id")
    var userId: String?,
    var jkx_userid: String?,
    var jkx_userpassword: String?,
    var jkx_uimer: String?,
    var pid: String?,
    var user_id_age: Int,
    @SerializedName("jkx_username")
    var jkxUsername: String?,
    var jkx_userqq: String?,
    var taobao: String?,
    @SerializedName("jkx_userphone")
    var jkxUserphone: String?,
    @SerializedName("jkx_userjymm")
    var payPassword: String?,
    @SerializedName("jkx_usermoney")
    var jkxUsermoney: String?,
    var jkx_userstatus: String?,
    var jkx_userip: String?,
    @SerializedName("jkx_usercard")
    var jkxUsercard: String?,
    var jkx_userdj: Int,
    var jkx_usersj: String?,
    @SerializedName("jkx_userdjmoney")
    var jkxUserdjmoney: String?,
    var jkx_userjymoney: String?,
    var jkx_userxj: String?,
    var jkx_kttimer: String?,
    var jkx_sessiontimer: String?,
    var jkx_sessionkey: String?,
    var jkx_userlasttimer: String?,
    var jkx_dismoney: String?,
    var jkx_hardware: String?,
    var jkx_hdtatus: String?,
    var jkx_tbsessionkey: String?,
    var jkx_tbsessionkeytimer: String?,
    var jkx_tblx: String?,
    var jkx_fds: String?,
    var jkx_cfd: String?,
    var jkx_jks: String?,
    var jkx_cjk: String?,
    @SerializedName("jkx_rz")
    var jkxRz: String?,
    var jkx_userqm: String?,
    var jkx_hp: String?,
    var jkx_my: String?,
    var jkx_yb: String?,
    var jkx_hc: String?,
    var jkx_jxz: String?,
    var jkx_mail: String?,
    var jkx_usernc: String?,
    var jkx_mbyz: String?,
    var jkx_snum: String?,
    var jkx_xypj: String?,
    var jkx_ghzj: String?,
    var jkx_wt: String?,
    var jkx_da: String?,
    var jkx_zhs: String?,
    var jkx_bzmoney: String?,
    var jkx_lb: String?,
    var jkx_sk: String?,
    var jkx_sbs: String?,
    var jkx_sbf: String?,
    @SerializedName("jkx_ll")
    var jkxLl: String?,
    var jkx_lstjm: String?,
    var jkx_lsczm: String?,
    var jkx_mhs: String?,
    @SerializedName("jkx_rname")
    var jkxRname: String?,
    var jkx_prz: String?,
    var jkx_dingdanzt: String?,
    var jkx_trj: String?,
    var tjmoney: String?,
    var jkx_bz: String?,
    var jkx_1timer: String?,
    var jkx_1sc: String?,
    var jkx_zg: String?,
    var openid: String?,
    var wxOpenid: String?,
    var unionid: String?,
    var accesstoken: String?,
    var jkx_path: String?,
    var jkx_money: Float,
    var accountShelf: String?,
    var ey: String?,
    var phoneArea: String?,
    var smsAmt: String?,
    var recharge: String?,
    var cancel: String?,
    var block: String?,
    var alipayUserid: String?,
    var alipayNum: String?,
    var pwdErrNum: String?,
    var nextLoginTime: String?,
    var jkx_smszt: String?,
    var closetimer: String?,
    var jkx_idcardImg: String?,
    var jkx_idcardHandImg: String?,
    var jkx_authname: String?,
    var jkx_authnameTime: String?,
    var jkx_authnameMark: String?,
    var saleAudit: String?,
    var saleSigned: String?,
    var saleSignedMoney: String?,
    var saleSignedTime: String?,
    var saleNum: String?,
    var buyNum: String?,
    @SerializedName("rent_verify")
    var rentVerify: Int,
    var rentSms: Int,
    var complaintSms: Int,
    var forsaleSms: Int,
    var isOnRent: String?,
    var isOnMoney: String?,
    @SerializedName("hide_pass")
    var hidePass: Int,
    var tsAlarmMusic: String?,
    var tsDealAuth: String?,
    var rentCancelPercent: String?,
    var zcjsDingdanNum: String?,
    var safelevel: Int,
    var jkx_cue: String?,
    var jkx_cuezt: String?,
    var jkx_lx: String?,
    var head_img: String?,
    var weixinOpenid: String?,
    var weixints: String?,
    var weixinxz: String?,
    var weixinzl: String?,
    var weixinxj: String?,
    var isFx: String?,
    var sex: String?,
    var birthday: String?,
    var saleLevel: String?,
    var buyLevel: String?,
    var rentInfo: RentInfo?,
    var killInfo: String?,
    var zuhaoCount: ZuhaoCount?,
    var defaultPassword: String?,
    @SerializedName("card_status")
    var cardStatus: Int,
    var canSay: Int,
    var zhimaIsPass: Int,
    var zhimaScore: Int,
    var zhimaIsAuth: Int,
    var banSay: String?,
    var canSayMsg: String?,
    var vipExpireDay: String?,
    var review_msg: String?,
    var praise_msg: String?,
    var is_receive_pm: String?,
    var subscribe_msg: String?,
    var friend_msg: String?,
    var readNum: Int,
    var close: Int,
    var web_msg: List<WxMessage>?,
    var wx_msg: List<WxMessage>?,
    var sms_msg: List<WxMessage>?,
    @SerializedName("withdrawal_num")
    var withdrawalNum: String?,
    var shanghuUrl: String?,
    var shRemainDays: String?,
    var buyLevelMath: String?,
    var saleLevelMath: String?,
    var pay_line: Double,
    var antiIndulgeYoungShow: Int,
    var antiIndulgeAllStatus: Int,
    var shang_kefu: CustomerServiceConfig?,
    var fenxiao: DistributionInfo?,
    var xyScore: String?,
    @SerializedName("is_band")
    var isBand: Int,
    @SerializedName("allow_unseal")
    var allowUnseal: Int,
    var vipInfoBean: VipInfo?,
    @SerializedName("adTenantService")
    var adTenantService: List<AdOwnerServiceBean?>?,
    var adResult: AdResultBean?,
    var adOrder: AdOrderBean?
) : Serializable {
    val phone: String? get() = jkxUserphone
    val cardIdStatus: String? get() = jkxRz
    val alipayAccount: String? get() = alipayNum
    val verifyPay: Int get() = rentVerify
    val numInfo: NumCountInfo? get() = numCount

    fun getWebMsg() = web_msg
    fun getWxMsg() = wx_msg
    fun getSmsMsg() = sms_msg
}
