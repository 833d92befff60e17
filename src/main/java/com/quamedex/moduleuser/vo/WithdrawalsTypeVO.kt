package com.quamedex.moduleuser.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

//提现类型列表
data class WithdrawalsTypeVO(
    @SerializedName("money")var money: Float = 0f,
    @SerializedName("withdraw_fee")var withdrawFee: String? = null,
    @SerializedName("zhw_quick_withdraw_fee")var zhwQuickWithdrawFee: String? = null,
    @SerializedName("zhw_quick_withdraw_beg_time")var zhwQuickWithdrawBegTime: String? = null,
    @SerializedName("zhw_quick_withdraw_end_time")var zhwQuickWithdrawEndTime: String? = null,
    @SerializedName("zhw_quick_withdraw_hours")var zhwQuickWithdrawHours: String? = null, //快速提现到账时间
    @SerializedName("zhw_quick_withdraw_switch")var zhwQuickWithdrawSwitch: Int = 0, //是否存在快速提现
    @SerializedName("zhw_general_withdraw_hours")var zhw_general_withdraw_hours: Int = 0, //普通提现到账时间
    @SerializedName("list")var list: List<ListTypeVO>? = null
) : Serializable {

}
