package com.quamedex.modulecommonex.pay

import android.app.Activity

import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.facade.template.IProvider
import com.quamedex.modulecommonex.vo.RechargeMoneyLimit

/**
 * Contract of the pay module, obtained through getPayService(), which can return null.
 * skipRechargePage can be called with no arguments, since every parameter has a default.
 * showRechargeDialog has no defaults; its four strings and limitInfo may be null.
 */
interface PayRouterService : IProvider {
    /**
     * 支付页面
     */
    fun skipRechargePage(
        howmuch: String = "",
        needpaymoney: String = "",
        isFromPlaceOrder: Boolean = false
    )


    /**
     * 人脸识别页面
     */
    fun skipFaceCheckPage(
        context: Activity,
        requestCode: Int = 0,
        rname: String = "",
        pageHintMsg: String = "",
        dialogMsg: String = "",
        logId: String = "",
        verifyId: String = "",
        faceCheckUrl: String = ""
    )
    fun checkFace(
        context: Activity,
        requestCode: Int,
        rname: String?,
        pageHintMsg: String?,
        dialogMsg: String?,
        logId: String?,
        verifyId: String?,
        faceCheckUrl: String?
    ) = skipFaceCheckPage(
        context, requestCode, rname.orEmpty(), pageHintMsg.orEmpty(), dialogMsg.orEmpty(),
        logId.orEmpty(), verifyId.orEmpty(), faceCheckUrl.orEmpty()
    )
    /**
     * 显示充值Dialog
     */
    fun showRechargeDialog(
        fragmentManager: FragmentManager,
        rechargeDesc: String?,
        wxDisableDesc: String?,
        rechargeMoney: String?,
        rentId: String?,
        limitInfo: RechargeMoneyLimit?,
        aliPayStatus: Int,
        wxPayStatus: Int,
        hbPayStatus: Int,
        upPayStatus: Int,
        rentWay: Int,
        specialPriceFlag: Int,
        canJump: Boolean
    )
}
