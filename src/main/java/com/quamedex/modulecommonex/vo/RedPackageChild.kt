/*
 * Holds one red package entry, where every field, amounts included, is a nullable String
 * defaulting to null.
 */
package com.quamedex.modulecommonex.vo

import java.io.Serializable

data class RedPackageChild(
    var id: String? = null,
    var money: String? = null,
    var use_limit: String? = null,
    var type_id: String? = null,
    var num: String? = null,
    var expire: String? = null
): Serializable
