/*
 * Mutable ad record for Gson, keeping size, colour and time as nullable strings.
 */
package com.quamedex.modulehome.vo

import com.google.gson.annotations.SerializedName

class AdResBean {
    var id: String? = null
    var type: String? = null
    var title: String? = null
    var description: String? = null
    var url: String? = null
    var show: String? = null
    var img_path: String? = null

    var width: String? = null
    var height: String? = null

    var system: String? = null
    var background_color: String? = null
    var add_time: String? = null
    /**
     * Gson reads this from the key img_type, not the property name.
     */
    @SerializedName("img_type")
    var imgType :Int = 0
    var ads_sort :String? = null
    var position :Int = 0
    /**
     * Filled from the nested JSON object under the key lottie.
     */
    @SerializedName("lottie")
    var lottieBean: LottieBean? = null

}
