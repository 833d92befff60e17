/*
 * Singleton that handleException returns for any Retrofit HttpException.
 */
package com.quamedex.libbase.coroutine

object HttpError : AppInternalEx()
