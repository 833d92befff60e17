package com.quamedex.modulecommonex.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 店铺红包
 */
data class ShopHbVO(

    @SerializedName("shop_name")
    var shopName: String? = null,


    @SerializedName("shop_logo")
    var shopLogo: String? = null,


    @SerializedName("id")
    var id: String? = null,


    @SerializedName("money")
    var money: String? = null,


    @SerializedName("limit")
    var limit: Int = 0,


    @SerializedName("day")
    var day: String? = null,


    @SerializedName("type")
    var type: String? = null,


    @SerializedName("received")
    var received: Boolean = false,


    @SerializedName("shop_uid")
    var shopUid: String? = null

) : Serializable
