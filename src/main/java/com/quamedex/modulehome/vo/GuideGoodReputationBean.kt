/*
 * Gson maps the JSON keys interval_time and switch onto these properties, since switch is a Kotlin
 * keyword.
 */
package com.quamedex.modulehome.vo

import com.google.gson.annotations.SerializedName

class GuideGoodReputationBean {
    @SerializedName("interval_time")
    var intervalTime: String? = null

    @SerializedName("switch")
    var switchStatus = 0
}
