/*
 * Contract for turning outgoing text into the string actually sent.
 */
package com.quamedex.libbase.crypto.converter

interface Encryptor {
    fun encrypt(text:String):String
}
