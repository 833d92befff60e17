/*
 * Copies the launch arguments into RechargeDialog's @Autowired fields. RechargeDialog.initView
 * triggers it through ARouter.getInstance().inject(this), so every field that initView reads
 * afterwards already holds its argument value.
 */
package com.quamedex.modulepay.ui.dialog

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.modulecommonex.vo.RechargeMoneyLimit

class `RechargeDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as RechargeDialog
        // A missing string key falls back to "", which matches the field defaults, so initView's
        // isNullOrEmpty checks treat an absent key like an empty one.
        substitute.rechargeDesc = substitute.getArguments()!!.getString("rechargeDesc") ?: ""
        substitute.wxDisableDesc = substitute.getArguments()!!.getString("wxDisableDesc") ?: ""
        substitute.rechargeMoney = substitute.getArguments()!!.getString("rechargeMoney") ?: ""
        substitute.rentId = substitute.getArguments()!!.getString("rentId") ?: ""
        // Reads the Bundle key "limitInfo" rather than the field name, as set in the field's
        // @Autowired annotation. A missing key leaves rechargeMoneyLimit null, and initView then
        // shows no limit tip.
        substitute.rechargeMoneyLimit = substitute.getArguments()!!
            .getSerializable("limitInfo") as RechargeMoneyLimit?
        substitute.aliPayStatus = substitute.getArguments()!!.getInt("aliPayStatus")
        // Bundle.getInt and getBoolean return 0 and false for absent keys, here and for
        // aliPayStatus above. An unset status therefore makes initView hide or disable that
        // payment option.
        substitute.wxPayStatus = substitute.getArguments()!!.getInt("wxPayStatus")
        substitute.hbPayStatus = substitute.getArguments()!!.getInt("hbPayStatus")
        substitute.upPayStatus = substitute.getArguments()!!.getInt("upPayStatus")
        substitute.rentWay = substitute.getArguments()!!.getInt("rentWay")
        substitute.specialPriceFlag = substitute.getArguments()!!.getInt("specialPriceFlag")
        substitute.canJump = substitute.getArguments()!!.getBoolean("canJump")
    }

}
