/*
 * Groups filter option lists: a GameBean list plus three TermBean lists read from JSON keys zhzt,
 * tsfw and price; all nullable, defaulting to null.
 */
package com.quamedex.moduleshop.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShopFilterArrBean(
        @SerializedName("game_list") var gameBeanList: List<GameBean>? = null,
        @SerializedName("zhzt") var zhztBeanList: List<TermBean>? = null
        , @SerializedName("tsfw") var tsfwBeanList: List<TermBean>? = null,
        @SerializedName("price") var priceBeanList: List<TermBean>? = null) : Serializable {
}
