/*
 * Receives each successfully parsed response object before the converter returns it.
 */
package com.quamedex.libbase.crypto.converter

interface ResponseCallback {
    fun onResult(result:Any?)
}
