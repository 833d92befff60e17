package com.quamedex.modulerent.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 商品详情接口返回租赁数据
 *
 */
data class ShopDetailRentVO(
    @SerializedName("hao_list")
    var rentList: List<RentListBean>? = null
) : Serializable {
}
