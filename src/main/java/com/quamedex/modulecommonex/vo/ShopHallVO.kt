/*
 * Bundles a page of ShopDataVo entries with paging counters and game and sort lists.
 */
package com.quamedex.modulecommonex.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The list fields are mutable and default to null, not empty.
 */
data class ShopHallVO(
    var count: Int = 0,
    var pageSize: Int = 0,
    var page: Int = 0,
    var total: String? = null,
    var list: MutableList<ShopDataVo>? = null,
    var game_list: MutableList<GameListVO>? = null,
    var sort_list: MutableList<SortListVO>? = null,
    @SerializedName("is_renzheng")
    var is_renzheng: String? = null
) : Serializable
