/*
 * Copies the route arguments of a SubmitOrderFragment into its @Autowired fields, reading each one
 * from the fragment's arguments Bundle by key. SubmitOrderFragment triggers this through
 * ARouter.inject at the start of initView, and its later setup reads these fields.
 */
package com.quamedex.moduleorder.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.modulecommonex.vo.RechargeAndOrderLimitVO
import com.quamedex.modulecommonex.vo.RedPackageVO
import com.quamedex.modulecommonex.vo.RentGoodsDetailVO

// ARouter looks this class up by name
class `SubmitOrderFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        // The object must be a SubmitOrderFragment whose arguments are set, or the cast or the !!
        // throws.
        val substitute = `object` as SubmitOrderFragment?
        substitute!!.rentTime = substitute.arguments!!.getString("rentTime")
        substitute.gameId = substitute.arguments!!.getString("gameId")
        substitute.rentId = substitute.arguments!!.getString("rentId")
        substitute.freePlayId = substitute.arguments!!.getString("freePlayId")
        substitute.appointmentStartTime = substitute.arguments!!.getString("appointmentStartTime")
        substitute.shopRedPackage = substitute.arguments!!.getString("shopRedPackage")
        substitute.platformRedPackage = substitute.arguments!!.getString("platformRedPackage")
        substitute.rentMoney = substitute.arguments!!.getString("rentMoney")
        substitute.payMoney = substitute.arguments!!.getString("payMoney")
        substitute.payPassword = substitute.arguments!!.getString("payPassword")
        substitute.tradeNo = substitute.arguments!!.getString("tradeNo")
        substitute.orderId = substitute.arguments!!.getString("orderId")
        // getInt returns 0 for a missing key and overwrites the field default. rentTimeType
        // passes its current value as the default, so it stays 1 when the route omits it.
        substitute.rentTimeType = substitute.arguments!!.getInt("rentTimeType", substitute.rentTimeType)
        // Without an explicit default, getInt returns 0 for a missing key or a value of another
        // type; this matches the 0 defaults of these flags.
        substitute.vipStatus = substitute.arguments!!.getInt("vipStatus")
        substitute.recommendFlag = substitute.arguments!!.getInt("recommendFlag")
        substitute.specialPriceFlag = substitute.arguments!!.getInt("specialPriceFlag")
        // getBoolean returns false for a missing key, matching the field defaults.
        substitute.isReletRentOrder = substitute.arguments!!.getBoolean("isReletRentOrder")
        substitute.isAppointmentOrder = substitute.arguments!!.getBoolean("isAppointmentOrder")
        // A missing key gives null, but a value of another Serializable type makes the cast throw
        // ClassCastException.
        substitute.rentGoodsDetailVO =
            substitute.arguments!!.getSerializable("rentGoodsDetailVO") as RentGoodsDetailVO?

        substitute.redPackageVO = substitute.arguments!!.getSerializable("redPackageVO") as RedPackageVO?
        substitute.rechargeAndOrderLimitVO = substitute.arguments!!.getSerializable("limitVO") as RechargeAndOrderLimitVO?

        substitute.quickRentMode= substitute.arguments!!.getString("quickRentMode")

    }
}
