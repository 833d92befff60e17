/*
 * Sealed Throwable base of the error kinds that handleException returns.
 */
package com.quamedex.libbase.coroutine

sealed class AppInternalEx : Throwable()
