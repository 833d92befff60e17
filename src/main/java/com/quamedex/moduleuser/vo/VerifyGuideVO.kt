/*
 * Pairs a text with a url, both nullable, in a Serializable holder.
 */
package com.quamedex.moduleuser.vo

import java.io.Serializable

data class VerifyGuideVO(var text: String?=null, var url: String?=null) : Serializable
