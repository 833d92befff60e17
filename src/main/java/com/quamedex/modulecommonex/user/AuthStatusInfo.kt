/*
 * Serializable auth status code, message and modify_authname value.
 */
package com.quamedex.modulecommonex.user

import java.io.Serializable

data class AuthStatusInfo(
    /**
     * 认证状态
     */
    var status:Int =0,
    var message: String? = null,

    var modify_authname :Int = 0
): Serializable {
    /**
     * Log text is labelled AntiIndulge, not AuthStatusInfo.
     */
    override fun toString(): String =
        "AntiIndulge(status=$status, message=$message, modify_authname=$modify_authname)"
}
