/*
 * Contract for turning a received string back into readable text.
 */
package com.quamedex.libbase.crypto.converter

interface Decryptor {
    fun decrypt(text:String):String
}
