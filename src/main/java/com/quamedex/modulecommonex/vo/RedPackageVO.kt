/*
 * Bundles platform, set-meal and shop red-package data with a platform-red-package use flag,
 * message, discount and count, read from JSON by Gson.
 */
package com.quamedex.modulecommonex.vo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RedPackageVO : Serializable {
    /**
     * Gson matches these JSON keys, not the property names.
     */
    @SerializedName("info")
    var platformRedPackage : PlatformRedPackage? = null
    @SerializedName("envInfo")
    var redPackageSetMealSource : RedPackageSetMealSource? = null
    @SerializedName("shop_hb")
    var shopRedPackage: ShopRedPackage? = null
    //是否使用平台红包
    var isUseHb : Int = 0
    var isUseHbMsg : String? = null

    //折扣
    @SerializedName("account")
    var discount : String? = null
    var count : Int = 0
}
