package com.quamedex.modulecommonex.user.userlog

/**
 * 评价页面--场景
 */
enum class EvaluateScene {
    /**
     * Sent as scene with APP as 0 and H5 as 1, the reverse of the ordinals.
     */
    H5,//H5路由
    APP,//App路由
}
