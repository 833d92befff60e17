/*
 * Declares the order module's contract, which other modules reach through ARouter as an IProvider
 * via getOrderService(), a lookup that can return null. submitOrder builds a nullable Fragment
 * from an order's rent, red-package and payment fields. Most of its parameters have defaults, with
 * money strings defaulting to "0", so callers must pass only rentTime, rentId and
 * rentGoodsDetailVO. The other methods show real-name dialogs or open order and relet pages.
 */
package com.quamedex.modulecommonex.order

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.facade.template.IProvider
import com.quamedex.modulecommonex.vo.RechargeAndOrderLimitVO
import com.quamedex.modulecommonex.vo.RedPackageVO
import com.quamedex.modulecommonex.vo.RentGoodsDetailVO

interface OrderRouterService : IProvider {
    /**
     * 下单Fragment
     */
    fun submitOrder(
        rentTime: String,
        gameId: String = "",
        rentId: String,
        rentMoney: String = "0",
        freePlayId: String = "",
        appointmentStartTime: String = "",
        shopRedPackage: String = "",
        platformRedPackage: String = "",
        payMoney: String = "0",
        payPassword: String = "",
        tradeNo: String = "",
        orderId: String = "",
        rentTimeType: Int = 1,
        vipStatus: Int = 0,
        recommendFlag: Int = 0,
        specialPriceFlag: Int = 0,
        isReletRentOrder: Boolean = false,
        isAppointmentOrder: Boolean = false,
        rentGoodsDetailVO: RentGoodsDetailVO,
        redPackageVO: RedPackageVO? = null,
        limitVO: RechargeAndOrderLimitVO? = null
    ): Fragment?;

    /**
     * Shows the real-name guide dialog at once on fragmentManager.
     */
    fun showRealNameGuideDialog(fragmentManager: FragmentManager, isFromHome: Boolean)

    /**
     * Queues the real-name guide dialog (from home) on hostActivity.
     */
    fun showRealNameDialog(hostActivity: FragmentActivity?)

    /**
     * Opens the detail page of an order.
     */
    fun openOrder(orderId: String)

    /**
     * 打开订单详情-(可能fragment)
     */
    fun openOrderTab(ordertype: Int, tab: Int)

    /**
     * 打开续租
     */
    fun toReletOrderPage(orderId: String, ordertype: Int = 0)
    /**
     * Another name for toReletOrderPage; ordertype defaults to 0 here too, so both names behave
     * the same when it is left out.
     */
    fun openRelet(orderId: String, ordertype: Int = 0) = toReletOrderPage(orderId, ordertype)
}
