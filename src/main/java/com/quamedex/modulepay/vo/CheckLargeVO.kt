/*
 * Serializable holder for a verification callback id and a real name.
 */
package com.quamedex.modulepay.vo

import java.io.Serializable

class CheckLargeVO : Serializable {
    var verify_id: String? = null//回调id
    var rname: String? = null//真实姓名
}
