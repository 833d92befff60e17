/*
 * Carries a cryptographic failure's message as an IOException for network-call error handling.
 */
package com.quamedex.libbase.crypto.converter

import java.io.IOException

data class EncryptionException (val msg:String?):IOException(msg)
