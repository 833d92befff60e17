package com.quamedex.modulerent.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 列表明细数据
 *
 */
class SpecialRentVO(var list: List<RentListBean>? = null, var gameId: String? = null,var isNewUser:Int=0,@SerializedName("banner")var adUrl:String? = null) :
    Serializable {
}
