/*
 * Mutable data holder for young mode details: a phone binding flag, user age, two status codes and
 * two nested layer beans, with every field defaulted so it can be built empty.
 */
package com.quamedex.moduleuser.vo

data class YoungModeDetailBean(
    var is_bind_phone: String? = null,
    var user_age: Int = 0,
    var young_open_status: Int = 0,
    var young_mm_status: Int = 0,
    var orderLayerArr: OrderLayerArrBean? = null,
    var rechargeLayerArr: RechargeLayerArrBean? = null

) {
}
