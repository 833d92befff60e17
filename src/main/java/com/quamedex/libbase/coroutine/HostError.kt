/*
 * Singleton that handleException returns for UnknownHostException.
 */
package com.quamedex.libbase.coroutine

object HostError : AppInternalEx()
