package com.quamedex.moduleorder.vo

import java.io.Serializable

/**
 * Pairs a non-null Int code, which defaults to 0, with nullable content text.
 */
data class GoodReputationBean (
         var code:Int = 0,
         var content:String? = null
        ):Serializable {
}
