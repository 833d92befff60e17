package com.quamedex.modulecommonex.user.userlog

/**
 * The server codes are set in uploadClickAdsLog (CLOSE 1, POP 2, CLICK 3), not taken from the
 * ordinal.
 */
enum class AdsUpType {
    CLOSE,//关闭广告
    POP,//弹窗
    CLICK//点击
}
