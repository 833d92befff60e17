/*
 * Requests the recharge red packet from PayApi using the user token and recharged amount,
 * returning the typed RechargeRedPackVO response as LiveData.
 */
package com.quamedex.modulepay.ui.activity

import androidx.lifecycle.LiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.modulepay.api.PayApi
import com.quamedex.modulepay.vo.RechargeRedPackVO

class RechargeStateVM : QuameDexBaseViewModel() {
    fun requestRechargeRedPack(token: String, money: Double): LiveData<ApiResponse<RechargeRedPackVO>> =
        PayApi.instance.gainRechargeHb(token, money)
}
