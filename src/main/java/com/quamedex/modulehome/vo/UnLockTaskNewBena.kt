/*
 * Holds the integers under home_pop and switch, and both start at 0.
 */
package com.quamedex.modulehome.vo

import com.google.gson.annotations.SerializedName

class UnLockTaskNewBena {

    @SerializedName("home_pop")
    var home_pop: Int = 0

    /**
     * The JSON key switch is stored under this name.
     */
    @SerializedName("switch")
    var switchStatus: Int = 0
}
