/*
 * Wraps an optional RealNameAuthHbBean in a Serializable holder, defaulting to null.
 */
package com.quamedex.moduleuser.vo

import java.io.Serializable

data class IdentityAuthVO(

    var realNameAuthHbBean: RealNameAuthHbBean? = null,

    ): Serializable
