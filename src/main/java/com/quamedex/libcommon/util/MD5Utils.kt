/*
 * Hashes bytes with MD5 and writes each byte as two lowercase hex digits, giving 32 characters.
 */
package com.quamedex.libcommon.util

import java.security.MessageDigest

/**
 * MD5 摘要，小写十六进制
 */
object MD5Utils {
    @JvmStatic
    fun getMessageDigest(bytes: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
}
