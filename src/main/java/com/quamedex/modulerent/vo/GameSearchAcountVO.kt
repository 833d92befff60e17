package com.quamedex.modulerent.vo

/**
 * 是否需要高级账号标记
 */
fun GameSearchRentVo.isShowPremiumAccountTag(): Boolean {
    // A null premium_acc_state, or any value other than "1", gives false.
    return "1" == premium_acc_state
}
