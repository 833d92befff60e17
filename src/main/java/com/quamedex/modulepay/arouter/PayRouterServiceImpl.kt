/*
 * Registers an ARouter service that other modules look up by path to open payment screens without
 * referencing this module's classes. Each method packs its arguments as named extras onto a route,
 * so these keys must match what the target dialog and pages read. The recharge dialog is obtained
 * as a fragment and shown, while the recharge and face-check pages are started directly.
 */
package com.quamedex.modulepay.arouter

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.modulecommonex.pay.PayRouterService
import com.quamedex.modulecommonex.vo.RechargeMoneyLimit
import com.quamedex.modulepay.ui.dialog.RechargeDialog

@Route(path = "/pay/provider_service")
class PayRouterServiceImpl : PayRouterService {

    /**
     * No setup is needed; ARouter calls this when the service is first obtained.
     */
    override fun init(context: Context?) {

    }

    override fun showRechargeDialog(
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
    ) {
        // For a fragment route, navigation() returns a new instance that carries the extras as its
        // arguments. The cast throws if the path is bound to anything other than RechargeDialog.
        val dialog = ARouter.getInstance().build("/pay/pay_recharge_dialog_path")
            .withString("rechargeDesc", rechargeDesc)
            .withString("wxDisableDesc", wxDisableDesc)
            .withString("rechargeMoney", rechargeMoney)
            .withString("rentId", rentId)
            .withSerializable("limitInfo", limitInfo)
            .withInt("aliPayStatus", aliPayStatus)
            .withInt("wxPayStatus", wxPayStatus)
            .withInt("hbPayStatus", hbPayStatus)
            .withInt("upPayStatus", upPayStatus)
            .withInt("rentWay", rentWay)
            .withInt("specialPriceFlag", specialPriceFlag)
            .withBoolean("canJump", canJump)
            .navigation() as RechargeDialog
        dialog.show(fragmentManager)

    }

    override fun skipRechargePage(howmuch: String, needpaymoney: String, isFromPlaceOrder: Boolean) {
        //支付充值页面
        ARouter.getInstance()
            .build("/pay/pay_recharge_path")
            .withString("howmuch", howmuch)
            .withString("needpaymoney", needpaymoney)
            .withBoolean("isFromPlaceOrder", isFromPlaceOrder)
            .navigation()
    }

    override fun skipFaceCheckPage(
        context: Activity,
        requestCode: Int,
        rname: String,
        pageHintMsg: String,
        dialogMsg: String,
        logId: String,
        verifyId: String,
        faceCheckUrl: String
    ) {
        // The keys log_id and verify_id are snake_case, unlike their parameters. Passing context
        // and requestCode starts the page for a result, so the caller receives the outcome in
        // onActivityResult.
        ARouter.getInstance().build("/pay/face_check_path")
            .withString("rname", rname)
            .withString("pageHintMsg", pageHintMsg)
            .withString("dialogMsg", dialogMsg)
            .withString("log_id", logId)
            .withString("verify_id", verifyId)
            .withString("faceCheckUrl", faceCheckUrl)
            .navigation(context, requestCode)
    }

}
