package com.quamedex.modulehome.vo

class LottieBean {
    /**
     * path
     * size 大小
     */
    var path: String? = null
    /**
     * size starts at 0 and path starts null until assigned.
     */
    var size = 0
}
