/*
 * Serializable holder for a single encrypted string value.
 */
package com.quamedex.module.fastlogin.vo

import java.io.Serializable

data class QQWebPwdVO(
    val encrypt : String
) : Serializable
