/*
 * Event payload: a type string plus an optional value.
 */
package com.quamedex.libcommon.constant

data class MessageEventBean(val type: String, val value: String?)
