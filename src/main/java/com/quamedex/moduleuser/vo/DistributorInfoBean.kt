/*
 * Mutable data holder that nests several beans beside two integer and four string fields, each
 * defaulted so a no-argument constructor exists.
 */
package com.quamedex.moduleuser.vo

data class DistributorInfoBean(
        var fenxiao: FenxiaoBean? = null,
        var discount: Int = 0,
        var buttonStr: String? = null,
        var buytype: Int = 0,
        var feeList: FeeListBean? = null,
        var userInfo: UserInfoBean? = null,
        var common_domain:String? = null,
        var vip_domain:String? = null
)
