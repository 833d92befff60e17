/*
 * Serializable shop detail record; JSON keys shophb_tag and game_list map to hbTags and gameList,
 * other properties use their own names.
 */
package com.quamedex.moduleshop.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, giving a no-argument constructor; absent keys then keep zero,
 * false or null.
 */
data class ShopDetailVO(var id: String? = null,
                        var logo: String? = null,
                        var name: String? = null,
                        var sale_level: Int = 0,
                        var appraise_rate_h: Double = 0.toDouble(),
                        var isrz: Int = 0,
                        var isCollection: Boolean = false, var has_rent_give: Int = 0
                        , var isShowShopHb: Int = 0,
                        @SerializedName("shophb_tag") var hbTags: List<String>? = null,
                        var rent_give_remark: String? = null,
                        @SerializedName("game_list") var gameList: List<ShopGameVO>? = null) : Serializable
