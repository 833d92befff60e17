/*
 * Serializable customer-service settings: switch and entry values, H5 and online kefu URLs, and an
 * access value with its error text, defaulting to 0 or null.
 */
package com.quamedex.modulecommonex.user

import java.io.Serializable

data class CustomerServiceConfig(
    var switch: Int = 0,
    var my_rent_account_inlet: Int = 0,
    var h5_url: String? = null,
    var online_kefu_url: String? = null,
    var online_kefu_access: Int = 0,

    var online_kefu_access_error: String? = null

) : Serializable {
    /**
     * Printed as ShangKefuBean.
     */
    override fun toString(): String =
        "ShangKefuBean(switch=$switch, my_rent_account_inlet=$my_rent_account_inlet, h5_url=$h5_url, online_kefu_url=$online_kefu_url, online_kefu_access=$online_kefu_access, online_kefu_access_error=$online_kefu_access_error)"
}
