/*
 * Holds four fee entries that Gson reads from the JSON keys "1" to "4" through @SerializedName;
 * each entry has the same id, name, fee and year fields, with fee kept as a string.
 */
package com.quamedex.moduleuser.vo

import com.google.gson.annotations.SerializedName

data class FeeListBean constructor(
    @SerializedName("1") var firstFee: FirstFeeBean? = null,
    @SerializedName("2") var secondFee: SecondFeeBean? = null,
    @SerializedName("3") var thirdFee: ThirdFeeBean? = null,
    @SerializedName("4") var fourthFee: FourthFeeBean? = null
) {
    /**
     * A plain class, unlike the other three entries, so it gets no generated equals, hashCode,
     * copy or toString.
     */
    class FirstFeeBean {
        var fee: String? = null
        var id: Int = 0
        var name: String? = null
        var year: Int = 0
    }
    data class SecondFeeBean (var id: Int = 0, var name: String? = null, var fee: String? = null, var year: Int = 0)
    data class ThirdFeeBean(var id: Int = 0, var name: String? = null, var fee: String? = null, var year: Int = 0)
    data class FourthFeeBean(var id: Int = 0, var name: String? = null, var fee: String? = null, var year: Int = 0)

}
