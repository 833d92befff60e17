/*
 * Serializable holder for a mutable list of loading strings.
 */
package com.quamedex.module.fastlogin.vo

import java.io.Serializable
import java.util.ArrayList

data class QuickConfigVO(
    var loading: ArrayList<String>
) : Serializable
