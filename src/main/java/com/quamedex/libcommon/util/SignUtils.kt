/*
 * Produces random strings for requests, and MD5 signatures over text or over parameters sorted by
 * key.
 */
package com.quamedex.libcommon.util

import java.security.SecureRandom

/**
 * 请求签名：随机串、参数签名（按键排序后 k=v&... 的 MD5）、字符串签名
 */
object SignUtils {
    private const val CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    private val random = SecureRandom()

    @JvmStatic
    fun getRandomString(length: Int): String =
        (1..length).map { CHARS[random.nextInt(CHARS.length)] }.joinToString("")

    @JvmStatic
    fun getSign(params: Map<String, String>): String =
        sign(params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" })

    @JvmStatic
    fun sign(source: String): String = MD5Utils.getMessageDigest(source.toByteArray())
}
