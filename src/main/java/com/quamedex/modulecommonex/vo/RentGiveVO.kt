/*
 * Serializable record pairing rent and give integers with its ids and game fields, plus a
 * selection flag.
 */
package com.quamedex.modulecommonex.vo

import java.io.Serializable

/**
 * isChecked is a constructor property, so it changes equals and hashCode.
 */
data class RentGiveVO(
        var id : String? = null,
        var hao_id : String? = null,
        var uid : String? = null,
        var rent : Int = 0,
        var give : Int = 0,
        var game_rg_id : String? = null,
        var game_id : String? = null,
        var status : String? = null,
        var add_time : String? = null,
        var add_ip : String? = null,
        var remark : String? = null,
        var isChecked : Boolean = false
): Serializable {
}
