/*
 * Singleton that handleException returns for socket timeouts and connect failures.
 */
package com.quamedex.libbase.coroutine

object ConnectionError : AppInternalEx()
