/*
 * Lets other modules reach the order screens through an ARouter provider registered at
 * /order/provider_service, without depending on this module's classes. Each method builds a route
 * path with string-keyed extras and navigates. submitOrder and the dialog methods take the
 * navigation result as a Fragment or a RealNameGuideDialog instance instead of opening a page.
 * ARouter calls init when it creates the provider, and openOrder depends on the context stored
 * there.
 */
package com.quamedex.moduleorder.arouter

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.dialog.DialogInfo
import com.quamedex.libbase.dialog.DialogQueue
import com.quamedex.modulecommonex.order.OrderRouterService
import com.quamedex.modulecommonex.vo.RechargeAndOrderLimitVO
import com.quamedex.modulecommonex.vo.RedPackageVO
import com.quamedex.modulecommonex.vo.RentGoodsDetailVO
import com.quamedex.moduleorder.ui.OrderDetailActivity
import com.quamedex.moduleorder.ui.RealNameGuideDialog

@Route(path = "/order/provider_service")
class OrderRouterServiceImpl : OrderRouterService {
    /**
     * Holds the application context, so this long-lived provider keeps no Activity alive; it is
     * null until init runs.
     */
    private var appContext: Context? = null

    /**
     * ARouter calls init once when it creates the provider; openOrder starts its page from this context.
     */
    override fun init(context: Context?) {
        appContext = context?.applicationContext
    }

    override fun submitOrder(
        rentTime: String,
        gameId: String,
        rentId: String,
        rentMoney: String,
        freePlayId: String,
        appointmentStartTime: String,
        shopRedPackage: String,
        platformRedPackage: String,
        payMoney: String,
        payPassword: String,
        tradeNo: String,
        orderId: String,
        rentTimeType: Int,
        vipStatus: Int,
        recommendFlag: Int,
        specialPriceFlag: Int,
        isReletRentOrder: Boolean,
        isAppointmentOrder: Boolean,
        rentGoodsDetailVO: RentGoodsDetailVO,
        redPackageVO: RedPackageVO?,
        limitVO: RechargeAndOrderLimitVO?
    ): Fragment? {
        // The extras are matched by key string, so renaming a key here needs the same change where
        // the destination reads it. as? yields null rather than throwing when navigation produces
        // no Fragment.
        return ARouter.getInstance().build("/order/submitOrderPath")
            .withString("rentTime", rentTime)
            .withString("gameId", gameId)
            .withString("rentId", rentId)
            .withString("rentMoney", rentMoney)
            .withString("freePlayId", freePlayId)
            .withString("appointmentStartTime", appointmentStartTime)
            .withString("shopRedPackage", shopRedPackage)
            .withString("platformRedPackage", platformRedPackage)
            .withString("payMoney", payMoney)
            .withString("payPassword", payPassword)
            .withString("tradeNo", tradeNo)
            .withString("orderId", orderId)
            .withInt("rentTimeType", rentTimeType)
            .withInt("vipStatus", vipStatus)
            .withInt("recommendFlag", recommendFlag)
            .withInt("specialPriceFlag", specialPriceFlag)
            .withBoolean("isReletRentOrder", isReletRentOrder)
            .withBoolean("isAppointmentOrder", isAppointmentOrder)
            .withSerializable("rentGoodsDetailVO", rentGoodsDetailVO)
            .withSerializable("redPackageVO", redPackageVO)
            .withSerializable("limitVO", limitVO)
            .navigation() as? Fragment
    }

    /**
     * The extra is keyed "order_type" here, while openOrderTab uses "ordertype"; each must match
     * what its own destination reads.
     */
    override fun toReletOrderPage(orderId: String, ordertype: Int) {
        ARouter.getInstance().build("/order/reletOrder")
            .withString("orderId", orderId)
            .withInt("order_type", ordertype)
            .navigation()
    }

    override fun showRealNameDialog(hostActivity: FragmentActivity?) {
        // This is a hard cast, so it throws ClassCastException if the route resolves to anything
        // other than a RealNameGuideDialog.
        val dialog = ARouter.getInstance()
            .build("/order/realNameGuideDialogPath")
            .withBoolean("isFromHome", true)
            .navigation() as RealNameGuideDialog
        // The dialog is queued through DialogQueue rather than shown directly, and hostActivity is
        // passed on even when null.
        DialogQueue.getInstance().show(DialogInfo(hostActivity, dialog, 6))
    }

    override fun openOrder(orderId: String) {
        // Before init has stored a context, the call returns and nothing opens.
        val context = appContext ?: return
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context rather than from an Activity.
        context.startActivity(Intent(context, OrderDetailActivity::class.java)
            .putExtra("id", orderId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun openOrderTab(ordertype: Int, tab: Int) {
        ARouter.getInstance().build("/order/tenant_lease_order")
            .withInt("ordertype", ordertype)
            .withInt("tab", tab)
            .navigation()
    }

    /**
     * Unlike showRealNameDialog, this shows the dialog at once on the given manager, and isFromHome
     * comes from the caller.
     */
    override fun showRealNameGuideDialog(fragmentManager: FragmentManager, isFromHome: Boolean) {
        (ARouter.getInstance()
            .build("/order/realNameGuideDialogPath")
            .withBoolean("isFromHome", isFromHome)
            .navigation() as RealNameGuideDialog).show(fragmentManager)
    }
}
