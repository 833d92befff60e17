package com.quamedex.moduleorder.vo

import java.io.Serializable

/**
 * Serializable data class with one nullable Int, user_zhs, which defaults to 0.
 */
data class EvaluateOrderBean(
        var user_zhs:Int?=0

        ):Serializable {

}
