/*
 * Serializable recharge settings with a minimum amount, type flags for each payment method, scene
 * and hint texts, and nested anti-indulgence and mini-program pay configs; SerializedName fixes
 * the Gson JSON keys.
 */
package com.quamedex.modulepay.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RechargeCheckVO : Serializable {

    @SerializedName("wxpay_scene")
    var wxpay_scene: Int = 0

    @SerializedName("min_money")
    var min_money: Double = 0.toDouble()
        /**
         * The private setter leaves Gson to fill this field by reflection, while Kotlin callers
         * can only read it.
         */
        private set

    var alipayType: Int = 0

    /**
     * The JSON key is capitalized and differs from the property name.
     */
    @SerializedName("HuabeiType")
    var huabeiType: Int = 0

    var wxpayType: Int = 0

    @SerializedName("ysfType")
    var ysfType: Int = 0
    var antiIndulge: AntiIndulgeBean? = null

    @SerializedName("ysf_text")
    var ysf_text: String? = null


    var hint_text: String? = null
    var wxpay_config: WXMiniPayConfigBean? = null
}
