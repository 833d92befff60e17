/*
 * Holds one red-package set-meal record as nullable mutable fields, keeping prices, counts and
 * times as strings and sub-entries in a child list.
 */
package com.quamedex.modulecommonex.vo

import java.io.Serializable
import java.util.ArrayList

/**
 * All parameters have defaults, so a no-argument constructor exists; data-class equality compares
 * every field, child list included.
 */
data class RedPackageSetMealSource(
        var id:String? = null,
        var type_id : String? = null,
        var name : String? = null,
        var price : String? = null,
        var expire : String? = null,
        var limit_num : String? = null, // 一次充值使用红包上限
        var conf_ext : String? = null,
        var conf_des : String? = null,
        var total_money : String? = null,
        var total_num : String? = null,
        var status : String? = null,
        var operate : String? = null,
        var add_time : String? = null,
        var up_time : String? = null,
        var tips : String? = null,

        var type : String? = null,
        var activity_id : String? = null,
        var child : ArrayList<RedPackageChild>? = null): Serializable {
}
