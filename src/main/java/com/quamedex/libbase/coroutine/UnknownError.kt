/*
 * Catch-all case of handleException, keeping the original message, possibly null.
 */
package com.quamedex.libbase.coroutine

data class UnknownError(val errMsg:String?) : AppInternalEx()
