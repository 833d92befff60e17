/*
 * Holds an expire count plus money and threshold strings, and implements Serializable for Java
 * serialization.
 */
package com.quamedex.moduleuser.vo

import java.io.Serializable

data class RealNameAuthHbBean(
    var expire: Int = 0,
    var money: String? = null,
    var use_threshold: String? = null
) : Serializable
