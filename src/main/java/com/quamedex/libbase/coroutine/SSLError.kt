/*
 * Singleton that handleException returns for SSLException and its subclasses.
 */
package com.quamedex.libbase.coroutine

object SSLError : AppInternalEx()
