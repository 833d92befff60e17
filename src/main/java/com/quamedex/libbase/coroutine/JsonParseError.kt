/*
 * Singleton that handleException returns for JSON, parse and EOF errors.
 */
package com.quamedex.libbase.coroutine

object JsonParseError : AppInternalEx()
