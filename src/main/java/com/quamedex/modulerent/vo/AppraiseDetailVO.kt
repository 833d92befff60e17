/*
 * Carries one appraisal record between Gson and the app, renaming the buyer_r_* and saler_r_n
 * keys; userName receives the buyer_userid value.
 */
package com.quamedex.modulerent.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property has a default, so keys absent from the JSON keep these values; for example,
 * appraiseLevel stays 0.
 */
data class AppraiseDetailVO(
        @SerializedName("buyer_r_id")
        var buyerRId: String? = null,
        @SerializedName("buyer_r_n")
        var appraiseContent: String? = null,//内容
        @SerializedName("buyer_r_f")
        var appraiseLevel: Int = 0,
        @SerializedName("buyer_r_t")
        var appraiseTime: String? = null,//买手已评论的时间
        @SerializedName("buyer_userid")//buyer_userid
        var userName: String? = null,
        @SerializedName("buyer_head_img")//buyer_head_img
        var userHead: String? = null,//头像
        @SerializedName("saler_r_n")
        var salerRN: String? = null) : Serializable {//saler_r_n
}
