/*
 * Serializable holder for a mini-program payment URL, original ID and integer environment.
 */
package com.quamedex.modulepay.vo

import java.io.Serializable

class WXMiniPayConfigBean : Serializable {
    var applet_pay_url: String? = null

    //小程序的ID
    var applet_original_id: String? = null

    var applet_environment = 0
}
