/*
 * Forwards caller-built maps to the withdrawal and bank-list endpoints and returns their LiveData.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.LiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.moduleuser.api.ApiService
import com.quamedex.moduleuser.vo.WithDrawalsResultVO
import com.quamedex.moduleuser.vo.WithdrawalsTypeVO

class WithdrawalsVM : QuameDexBaseViewModel() {

    /**
     * DESC ：发起提现
     */
    fun getWithdrawalsResult(map: MutableMap<String, Any>): LiveData<ApiResponse<WithDrawalsResultVO>> {
        // Nothing is added to the map, so every field, including any token, must already be in it.
        return ApiService.instance.withDraw(map)
    }

    /**
     * DESC ：提现方式
     */
    fun getWithdrawalsType(map: MutableMap<String, Any>): LiveData<ApiResponse<WithdrawalsTypeVO>> {
        return ApiService.instance.getBankList(map)
    }
}
