/*
 * Holds a single content string, which is null when absent.
 */
package com.quamedex.moduleuser.vo

import java.io.Serializable

data class ShsInfoBean(var content: String?=null) : Serializable
